/*
 * Presents a social profile header: bindItem copies one ProfileHeaderItem into a UserProfileView,
 * and toggleFollow and toggleLike change that item's follow or like state. Each toggle works
 * optimistically. It flips the item locally, rebinds at once, and then sends the request through
 * the matching interactor's userProfileApi. That request's Single is passed through
 * checkApiResponse along with an action built on the same item. On success the header is rebound,
 * and errors go to ErrorLoggingAction. Every injected field must be set, and bindItem must have
 * run once, before either toggle, since none of them is null-checked.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import velrato.android.common.UserPreferences;
import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.api.userprofile.repository.UserProfileRepository;
import velrato.android.common.structure.domain.model.userprofile.UserProfile;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.profile.ProfileHeaderRelay;
import velrato.android.virtuagym.structure.presentation.screen.profile.interactor.ProfileDataChecker;
import velrato.android.virtuagym.structure.presentation.screen.profile.interactor.ProfileResponseChecker;
import velrato.android.virtuagym.structure.presentation.screen.profile.interactor.MarkUnlikedAction;
import velrato.android.virtuagym.structure.presentation.screen.profile.interactor.MarkUnfollowedAction;
import velrato.android.virtuagym.structure.presentation.screen.profile.interactor.MarkLikedAction;
import velrato.android.virtuagym.structure.presentation.screen.profile.interactor.MarkFollowedAction;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.profile.ProfileHeaderItem;

import java.util.Locale;

import rx.Single;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class UserProfilePresenter {
    /**
     * Holds the subscription of every request started by the toggles. Unsubscribing it stops any
     * success callback still pending, which would otherwise rebind the view after the request
     * finishes.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public ProfileDataChecker likeInteractor;
    public ProfileResponseChecker followInteractor;
    public Navigator navigator;
    public UserProfileView view;
    public ProfileHeaderRelay userProfileBus;
    public ProfileHeaderItem item;
    public ResourceProvider resourceRetriever;
    /**
     * Its getUserId is compared with the item's userId throughout bindItem to tell the viewer's
     * own profile from another user's.
     */
    public velrato.android.common.structure.domain.UserProfile userDetails;

    /**
     * Rebuilds the whole header from the item's current state every time it is called, so it is
     * safe to call again after any local change. The toggles rely on this and call it both before
     * and after each request.
     */
    public final void bindItem(ProfileHeaderItem headerItem) {
        item = headerItem;
        // The placeholder follows the viewer's gender from UserPreferences, not the gender of the
        // profile being shown.
        int resourceId = UserPreferences.isMale() ? R.drawable.img_profile_default_male : R.drawable.img_profile_default_female;
        String imageUrl = Virtuagym.getThumbnailUrl("userpic/l", item.userProfile.avatarUrl);
        UserProfileView userProfileView = view;
        userProfileView.loadImage(imageUrl, resourceId);
        UserProfileView userProfileView2 = view;
        userProfileView2.setName(item.userProfile.displayName);
        UserProfileView userProfileView3 = view;
        UserProfile headerProfile = item.userProfile;
        // Location reads "city, country", leaving out whichever part is empty
        StringBuilder locationText = new StringBuilder();
        if (!TextUtils.isEmpty(headerProfile.city)) {
            locationText.append(headerProfile.city);
        }
        if (!TextUtils.isEmpty(headerProfile.countryCode)) {
            // A Locale with no language and only a country code turns the code into a country name
            // in the default locale, so "DE" gives "Germany" on an English device. With city
            // "Berlin" the result is "Berlin, Germany", with no city just "Germany", and with both
            // empty an empty string.
            String countryName = new Locale("", headerProfile.countryCode).getDisplayCountry();
            if (!TextUtils.isEmpty(countryName)) {
                // The separator is added only when a city was appended first, so the text never
                // starts with ", ".
                if (!TextUtils.isEmpty(headerProfile.city)) {
                    locationText.append(", ");
                }
                locationText.append(countryName);
            }
        }
        String stringBuilder2 = locationText.toString();
        userProfileView3.setLocation(stringBuilder2);
        // On the viewer's own profile, the gender icon comes from the static getGender, not from
        // the item. Every other profile hides the icon.
        if (item.userProfile.userId == userDetails.getUserId()) {
            UserProfileView userProfileView4 = view;
            Gender gender = velrato.android.common.structure.domain.UserProfile.getGender();
            userProfileView4.setGenderImage(gender.getDrawableResId());
        } else {
            UserProfileView userProfileView5 = view;
            userProfileView5.hideGenderIcon();
        }
        // Follower, following and like counts come from the static accessors and are shown only on
        // the viewer's own profile.
        if (item.userProfile.userId == userDetails.getUserId()) {
            UserProfileView userProfileView6 = view;
            userProfileView6.setNumberOfFollowers(velrato.android.common.structure.domain.UserProfile.getFollowers());
            UserProfileView userProfileView7 = view;
            userProfileView7.setNumberOfFollowings(velrato.android.common.structure.domain.UserProfile.getFollowing());
            UserProfileView userProfileView8 = view;
            userProfileView8.setNumberOfLikes(velrato.android.common.structure.domain.UserProfile.getLikes());
            UserProfileView userProfileView9 = view;
            userProfileView9.showSocialStats();
        } else {
            UserProfileView userProfileView10 = view;
            userProfileView10.hideSocialStats();
        }
        // The same isFollowing flag picks both the button label and which button state is shown,
        // so the two always agree.
        int followText = item.userProfile.isFollowing ? R.string.social_user_profile_unfollow : R.string.social_user_profile_follow;
        UserProfileView userProfileView11 = view;
        userProfileView11.setFollowButtonText(followText);
        if (item.userProfile.isFollowing) {
            UserProfileView userProfileView12 = view;
            userProfileView12.showUnfollowButton();
        } else {
            UserProfileView userProfileView13 = view;
            userProfileView13.showFollowButton();
        }
        if (item.userProfile.userId != userDetails.getUserId()) {
            UserProfileView userProfileView14 = view;
            userProfileView14.showFollowButtonContainer();
        } else {
            UserProfileView userProfileView15 = view;
            userProfileView15.hideFollowButtonContainer();
        }
        String likeText;
        // A liked profile uses a formatted string resource with the count. Otherwise the text is
        // built as count, a space, then the label, so 12 likes gives "12 " followed by the
        // thumbs-up string.
        if (item.userProfile.liked) {
            ResourceProvider resourceProvider = resourceRetriever;
            likeText = resourceProvider.getFormattedInt(R.string.social_user_profile_thumbs_up_amount, item.userProfile.numberOfLikes);
        } else {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(String.valueOf(item.userProfile.numberOfLikes));
            sb2.append(" ");
            ResourceProvider resourceProvider2 = resourceRetriever;
            sb2.append(resourceProvider2.getString(R.string.social_user_profile_thumbs_up));
            likeText = sb2.toString();
        }
        UserProfileView userProfileView16 = view;
        userProfileView16.setLikeButtonText(likeText);
        if (item.userProfile.liked) {
            UserProfileView userProfileView17 = view;
            userProfileView17.showLikedButton();
        } else {
            UserProfileView userProfileView18 = view;
            userProfileView18.showLikeButton();
        }
        if (item.userProfile.userId != userDetails.getUserId()) {
            UserProfileView userProfileView19 = view;
            userProfileView19.showLikeButtonContainer();
        } else {
            UserProfileView userProfileView20 = view;
            userProfileView20.hideLikeButtonContainer();
        }
        // The follow and like buttons show only on another user's profile. The viewer's own
        // profile falls through to hide them.
        if (item.userProfile.userId != userDetails.getUserId()) {
            {
                UserProfileView userProfileView21 = view;
                userProfileView21.showButtonsHolder();
                // Returns early so that hideButtonsHolder below runs only for the viewer's own
                // profile.
                return;
            }
        }
        UserProfileView userProfileView22 = view;
        userProfileView22.hideButtonsHolder();
    }

    /**
     * Flips the follow state locally and rebinds before the request, so the button changes without
     * waiting for the network. The branch is chosen from the state before the flip: a followed
     * profile sends unfollowUser, and any other sends followUser.
     */
    public final void toggleFollow() {
        if (item.userProfile.isFollowing) {
            item.unfollow();
            bindItem(item);
            ProfileResponseChecker followInteractor2 = followInteractor;
            ProfileHeaderItem headerItem = item;
            UserProfileRepository userProfileRequester = followInteractor2.userProfileApi;
            Single<TimestampedResponse> followResponse = userProfileRequester.unfollowUser(headerItem.userProfile.userId);
            // The success callback rebinds whatever the item field holds when the response
            // arrives. If bindItem was called with another item in between, that newer item is the
            // one redrawn.
            Subscription unfollowSubscription = ProfileResponseChecker.checkApiResponse(followResponse, new MarkFollowedAction(headerItem)).subscribe((Action1<? super Object>) new Action1() {
                @Override
                public final void call(Object object) {
                    bindItem(item);
                }
            }, (Action1<Throwable>) new ErrorLoggingAction());
            // Each request's subscription is added to the composite so it can be cancelled along
            // with the others.
            subscriptions.add(unfollowSubscription);
            return;
        }
        // Reached only when the profile was not followed. It mirrors the branch above but calls
        // followUser and pairs it with a different action.
        item.follow();
        bindItem(item);
        ProfileResponseChecker followInteractor3 = followInteractor;
        ProfileHeaderItem headerItem2 = item;
        UserProfileRepository userProfileRequester2 = followInteractor3.userProfileApi;
        Single<TimestampedResponse> followResponse2 = userProfileRequester2.followUser(headerItem2.userProfile.userId);
        Subscription followSubscription = ProfileResponseChecker.checkApiResponse(followResponse2, new MarkUnfollowedAction(headerItem2)).subscribe((Action1<? super Object>) new Action1() {
            @Override
            public final void call(Object object) {
                bindItem(item);
            }
        }, (Action1<Throwable>) new ErrorLoggingAction());
        subscriptions.add(followSubscription);
    }

    // Shows the loaded bitmap as the profile image of the given view
    public static final class ProgressListener implements Action1 {
        /**
         * The view that receives the bitmap. It is fixed at construction, and each call only
         * forwards the image to setImage.
         */
        private final UserProfileView listener;

        @Override
        public final void call(Object bitmap) {
            // Casts without checking, so anything emitted here must be a Bitmap or a
            // ClassCastException is thrown.
            Bitmap image = (Bitmap) bitmap;
            listener.setImage(image);
        }

        public ProgressListener(UserProfileView listener) {
            this.listener = listener;
        }
    }

    /**
     * Same optimistic pattern as toggleFollow, but for likes, going through likeInteractor and
     * ProfileDataChecker. Unlike and like differ only in the request sent and in what happens on
     * success.
     */
    public final void toggleLike() {
        if (item.userProfile.liked) {
            item.unlike();
            bindItem(item);
            ProfileDataChecker likeInteractor2 = likeInteractor;
            ProfileHeaderItem headerItem = item;
            UserProfileRepository userProfileRequester = likeInteractor2.userProfileApi;
            Single<TimestampedResponse> unlikeResponse = userProfileRequester.unlikeUser(headerItem.userProfile.userId);
            Subscription unlikeSubscription = ProfileDataChecker.checkApiResponse(unlikeResponse, new MarkLikedAction(headerItem)).subscribe((Action1<? super Object>) new Action1() {
                @Override
                public final void call(Object object) {
                    bindItem(item);
                }
            }, (Action1<Throwable>) new ErrorLoggingAction());
            subscriptions.add(unlikeSubscription);
            return;
        }
        // Reached only when the profile was not liked. The local like and rebind happen before
        // likeUser is requested.
        item.like();
        bindItem(item);
        // Success of a like, unlike success of an unlike, also hands the item to
        // ProfileHeaderRelay.emitHeaderFinish after the rebind.
        Action1 action = new Action1() {
            @Override
            public final void call(Object object) {
                bindItem(item);
                ProfileHeaderRelay.emitHeaderFinish(item);
            }
        };
        ProfileDataChecker likeInteractor3 = likeInteractor;
        ProfileHeaderItem item2 = item;
        UserProfileRepository userProfileRequester2 = likeInteractor3.userProfileApi;
        Single<TimestampedResponse> likeResponse = userProfileRequester2.likeUser(item2.userProfile.userId);
        // The like subscription joins the same composite as the other requests.
        Subscription likeSubscription = ProfileDataChecker.checkApiResponse(likeResponse, new MarkUnlikedAction(item2)).subscribe(action, (Action1<Throwable>) new ErrorLoggingAction());
        subscriptions.add(likeSubscription);
    }

    /**
     * The view contract that bindItem drives. Most parts come as show/hide pairs, and bindItem
     * calls exactly one of each pair on every bind, so a reused view never keeps stale visibility.
     * Text setters take either a resource id or ready-made text, and the counts are longs.
     */
    public interface UserProfileView {
        void showSocialStats();

        void loadImage(String imageUrl, int placeholderResId);

        void hideSocialStats();

        void showFollowButtonContainer();

        void showFollowButton();

        void showUnfollowButton();

        void hideFollowButtonContainer();

        void showLikeButton();

        void showLikedButton();

        void showLikeButtonContainer();

        void hideLikeButtonContainer();

        void showButtonsHolder();

        void hideButtonsHolder();

        void hideGenderIcon();

        void setFollowButtonText(int textResId);

        void setGenderImage(int drawableResId);

        void setImage(Bitmap image);

        void setLikeButtonText(String text);

        void setLocation(String location);

        void setName(String name);

        void setNumberOfFollowers(long count);

        void setNumberOfFollowings(long count);

        void setNumberOfLikes(long count);
    }
}
