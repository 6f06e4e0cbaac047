/*
 * A profile header widget that inflates its layout into itself, gets an ImageLoader and a
 * UserProfilePresenter by injection, and wires each tappable child to a listener that reaches back
 * through getPresenter. bindItem attaches this view to the presenter and binds a
 * ProfileHeaderItem, building one from the presenter's userDetails when none is given. It then
 * adds a bitmap subscription to the presenter's subscriptions. The UserProfileView callbacks
 * implemented here change only text, images and visibility of children, which are found through a
 * per-instance id cache. Injection happens in the constructor, before any bind or click reads the
 * injected fields.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.view.header.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.domain.model.userprofile.UserProfile;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.common.structure.presentation.widget.image.RoundedImageView;
import velrato.android.common.structure.presentation.widget.text.BrandAwareTextView;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.profile.ProfileHeaderRelay;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.UserProfilePresenter;

import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.profile.ProfileHeaderItem;
import velrato.generated.view.ids.Ids;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfileHeaderView extends RelativeLayout implements UserProfilePresenter.UserProfileView {
    /**
     * Set by the injection in initView. getImageLoader and loadImage both throw
     * UninitializedPropertyAccessException while it is still null.
     */
    @Inject public ImageLoader imageLoader;

    /**
     * This two-argument form is the one used when the widget is inflated from XML. Both
     * constructors end in initView, so every instance is inflated, injected and wired before it is
     * returned.
     */
    public UserProfileHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        initView();
    }

    public UserProfileHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        initView();
    }

    /**
     * The listeners read this field through getPresenter only when a click arrives, so a presenter
     * swapped in with setPresenter also takes over every listener already attached.
     */
    @Inject
    public UserProfilePresenter presenter;

    /**
     * Throws UninitializedPropertyAccessException instead of returning null when injection has not
     * supplied a presenter.
     */
    public final UserProfilePresenter getPresenter() {
        UserProfilePresenter userProfilePresenter = presenter;
        if (userProfilePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return userProfilePresenter;
    }

    public final void setPresenter(UserProfilePresenter userProfilePresenter) {
        Intrinsics.checkParameterIsNotNull(userProfilePresenter, "<set-?>");
        presenter = userProfilePresenter;
    }

    public final ImageLoader getImageLoader() {
        ImageLoader loader = imageLoader;
        if (loader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        }
        return loader;
    }

    public final void setImageLoader(ImageLoader loader) {
        Intrinsics.checkParameterIsNotNull(loader, "<set-?>");
        imageLoader = loader;
    }

    private void initView() {
        // Passing this with attachToRoot true makes the layout's views children of this
        // RelativeLayout, which lets the id lookups below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_user_profile_header, this, true);

        // Injection runs before any listener is attached. The listeners touch the presenter only
        // when a click arrives.
        ComponentFactory.createViewComponent(this).inject(this);

        ((RoundedImageView) _$_findCachedViewById(Ids.ViewIds.user_profile_image)).setOnClickListener(new AvatarClickListener(this));
        ((Button) _$_findCachedViewById(Ids.ViewIds.follow_button)).setOnClickListener(new FollowClickListener(this));
        ((Button) _$_findCachedViewById(Ids.ViewIds.unfollow_button)).setOnClickListener(new UnfollowClickListener(this));
        ((LinearLayout) _$_findCachedViewById(Ids.ViewIds.followers_holder)).setOnClickListener(new FollowersClickListener(this));

        ((Button) _$_findCachedViewById(Ids.ViewIds.like_button)).setOnClickListener(new LikeClickListener(this));
        ((Button) _$_findCachedViewById(Ids.ViewIds.like_button_liked)).setOnClickListener(new UnlikeClickListener(this));

        ((LinearLayout) _$_findCachedViewById(Ids.ViewIds.likes_holder)).setOnClickListener(new LikesClickListener(this));
        ((LinearLayout) _$_findCachedViewById(Ids.ViewIds.following_holder)).setOnClickListener(new FollowingClickListener(this));
    }

    /**
     * Attaches this view to the presenter, binds either the given item or one built from the
     * presenter's userDetails, then subscribes this view for avatar bitmaps.
     */
    public final void bindItem(ProfileHeaderItem item) {
        UserProfilePresenter userProfilePresenter = this.presenter;
        if (userProfilePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        UserProfilePresenter.UserProfileView view = this;
        Intrinsics.checkParameterIsNotNull(view, "view");
        // The presenter holds this view before bindItem runs, so any callback it makes while
        // binding, or later through the subscription, reaches this header.
        userProfilePresenter.view = view;

        // A non-null item is passed on unchanged. Only a null item takes the fallback, which needs
        // userDetails to be set or throws UninitializedPropertyAccessException on its first read.
        if (item != null) {
            userProfilePresenter.bindItem(item);
        } else {
            // Without an item, build one from userDetails
            velrato.android.common.structure.domain.UserProfile $receiver = userProfilePresenter.userDetails;
            if ($receiver == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            }
            // userDetails is fetched and checked again before each read, so if it is null the
            // fallback stops at the id and no item is built.
            int id = $receiver.getUserId();

            $receiver = userProfilePresenter.userDetails;
            if ($receiver == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            }
            // The name, avatar URL, gender, gender initial, country and city must all be non-null.
            // Any null one throws before the item is constructed.
            String name = $receiver.getFullName();
            Intrinsics.checkExpressionValueIsNotNull(name, "userDetails.userDisplayName");

            $receiver = userProfilePresenter.userDetails;
            if ($receiver == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            }
            String image = $receiver.getAvatarUrl();
            Intrinsics.checkExpressionValueIsNotNull(image, "userDetails.userAvatar");

            $receiver = userProfilePresenter.userDetails;
            if ($receiver == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            }
            boolean isFollowing = $receiver.hasCoachingFeatures();

            $receiver = userProfilePresenter.userDetails;
            if ($receiver == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            }
            Gender $receiver1 = $receiver.getGender();
            Intrinsics.checkExpressionValueIsNotNull($receiver1, "userDetails.gender");
            String gender = $receiver1.getInitial();
            Intrinsics.checkExpressionValueIsNotNull(gender, "userDetails.gender.initial");

            $receiver = userProfilePresenter.userDetails;
            if ($receiver == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            }
            // The cast narrows whatever numeric type getAge returns to int before it goes into the
            // profile.
            int age = (int) $receiver.getAge();

            $receiver = userProfilePresenter.userDetails;
            if ($receiver == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            }
            String countryCode = $receiver.getCountry();
            Intrinsics.checkExpressionValueIsNotNull(countryCode, "userDetails.countryCode");

            $receiver = userProfilePresenter.userDetails;
            if ($receiver == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            }
            String city = $receiver.getCity();
            Intrinsics.checkExpressionValueIsNotNull(city, "userDetails.city");

            // Only the values read above come from userDetails. Every other argument is a literal:
            // false, an empty string, true, four 0L longs and two further false.
            UserProfile userProfile = new UserProfile(id, false, name, image, "", isFollowing, gender, age, true, countryCode, city, 0L, 0L, 0L, 0L, false, false);
            userProfilePresenter.bindItem(new ProfileHeaderItem(userProfile));
        }
        // The subscription joins the presenter's CompositeSubscription, so its lifetime follows
        // that composite. Each bindItem call adds one more, and none is removed here.
        rx.subscriptions.CompositeSubscription value = userProfilePresenter.subscriptions;
        // The presenter's userProfileBus must be set on both paths, or this throws before
        // subscribing.
        if (userProfilePresenter.userProfileBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userProfileBus");
        }
        // ProgressListener is constructed with this view as its target.
        value.add(ProfileHeaderRelay.subscribeBitmap(new UserProfilePresenter.ProgressListener(view)));
    }

    /**
     * Loads the URL into the avatar with a centre crop and uses the iconDefault resource id as
     * placeholder. The URL must be non-null and imageLoader must be injected.
     */
    @Override
    public final void loadImage(String iconUrl, int iconDefault) {
        Intrinsics.checkParameterIsNotNull(iconUrl, "url");
        ImageLoader imageLoader = this.imageLoader;
        if (imageLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        }
        imageLoader.load(iconUrl).centerCrop().placeholder(iconDefault).into((RoundedImageView) _$_findCachedViewById(Ids.ViewIds.user_profile_image));
    }

    /**
     * Sets a ready bitmap directly on the same avatar view that loadImage targets, without going
     * through the image loader.
     */
    @Override
    public final void setImage(Bitmap bitmap) {
        Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
        ((RoundedImageView) _$_findCachedViewById(Ids.ViewIds.user_profile_image)).setImageBitmap(bitmap);
    }

    /**
     * The name is written unchanged, with no trimming or formatting.
     */
    @Override
    public final void setName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        TextView username = (TextView) _$_findCachedViewById(Ids.ViewIds.username);
        Intrinsics.checkExpressionValueIsNotNull(username, "username");
        username.setText(name);
    }

    /**
     * Takes already-formatted location text; this view does not combine city and country itself.
     */
    @Override
    public final void setLocation(String locationText) {
        Intrinsics.checkParameterIsNotNull(locationText, "locationText");
        TextView location = (TextView) _$_findCachedViewById(Ids.ViewIds.location);
        Intrinsics.checkExpressionValueIsNotNull(location, "location");
        location.setText(locationText);
    }

    /**
     * Swaps in the drawable resource and tints it with the secondary text colour. Visibility is
     * untouched, so after hideGenderIcon the icon stays hidden.
     */
    @Override
    public final void setGenderImage(int drawable) {
        {
            ((ImageView) _$_findCachedViewById(Ids.ViewIds.gender_icon)).setImageDrawable(getResources().getDrawable(drawable));
            ((ImageView) _$_findCachedViewById(Ids.ViewIds.gender_icon)).setColorFilter(getResources().getColor(R.color.fg_text_secondary));
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so the icon also stops taking space in the layout.
     */
    @Override
    public final void hideGenderIcon() {
        ImageView gender_icon = (ImageView) _$_findCachedViewById(Ids.ViewIds.gender_icon);
        Intrinsics.checkExpressionValueIsNotNull(gender_icon, "gender_icon");
        gender_icon.setVisibility(View.GONE);
    }

    /**
     * The show and hide pairs below switch between VISIBLE and GONE, and a GONE block takes no
     * space in the layout.
     */
    @Override
    public final void showButtonsHolder() {
        LinearLayout buttons_holder = (LinearLayout) _$_findCachedViewById(Ids.ViewIds.buttons_holder);
        Intrinsics.checkExpressionValueIsNotNull(buttons_holder, "buttons_holder");
        buttons_holder.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideButtonsHolder() {
        LinearLayout buttons_holder = (LinearLayout) _$_findCachedViewById(Ids.ViewIds.buttons_holder);
        Intrinsics.checkExpressionValueIsNotNull(buttons_holder, "buttons_holder");
        buttons_holder.setVisibility(View.GONE);
    }

    @Override
    public final void showSocialStats() {
        LinearLayout social_stats = (LinearLayout) _$_findCachedViewById(Ids.ViewIds.social_stats);
        Intrinsics.checkExpressionValueIsNotNull(social_stats, "social_stats");
        social_stats.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideSocialStats() {
        LinearLayout social_stats = (LinearLayout) _$_findCachedViewById(Ids.ViewIds.social_stats);
        Intrinsics.checkExpressionValueIsNotNull(social_stats, "social_stats");
        social_stats.setVisibility(View.GONE);
    }

    /**
     * String.valueOf gives plain digits, so 1200 shows as 1200 with no grouping or abbreviation,
     * and a negative value keeps its minus sign.
     */
    @Override
    public final void setNumberOfFollowers(long numberOfFollowers) {
        BrandAwareTextView number_of_folowers = (BrandAwareTextView) _$_findCachedViewById(Ids.ViewIds.number_of_folowers);
        Intrinsics.checkExpressionValueIsNotNull(number_of_folowers, "number_of_folowers");
        number_of_folowers.setText(String.valueOf(numberOfFollowers));
    }

    /**
     * Same plain digit formatting as the follower count.
     */
    @Override
    public final void setNumberOfFollowings(long numberOfFollowings) {
        BrandAwareTextView number_of_followings = (BrandAwareTextView) _$_findCachedViewById(Ids.ViewIds.number_of_followings);
        Intrinsics.checkExpressionValueIsNotNull(number_of_followings, "number_of_followings");
        number_of_followings.setText(String.valueOf(numberOfFollowings));
    }

    @Override
    public final void setNumberOfLikes(long numberOfLikes) {
        BrandAwareTextView number_of_likes = (BrandAwareTextView) _$_findCachedViewById(Ids.ViewIds.number_of_likes);
        Intrinsics.checkExpressionValueIsNotNull(number_of_likes, "number_of_likes");
        number_of_likes.setText(String.valueOf(numberOfLikes));
    }

    /**
     * Shows or hides the whole follow area. Which of its two buttons is visible is set separately
     * by showFollowButton and showUnfollowButton.
     */
    @Override
    public final void showFollowButtonContainer() {
        RelativeLayout follow_button_container = (RelativeLayout) _$_findCachedViewById(Ids.ViewIds.follow_button_container);
        Intrinsics.checkExpressionValueIsNotNull(follow_button_container, "follow_button_container");
        follow_button_container.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideFollowButtonContainer() {
        RelativeLayout follow_button_container = (RelativeLayout) _$_findCachedViewById(Ids.ViewIds.follow_button_container);
        Intrinsics.checkExpressionValueIsNotNull(follow_button_container, "follow_button_container");
        follow_button_container.setVisibility(View.GONE);
    }

    /**
     * Exactly one of follow_button and unfollow_button is left visible. Both call toggleFollow, so
     * the two states differ only in which button is showing.
     */
    @Override
    public final void showFollowButton() {
        Button follow_button = (Button) _$_findCachedViewById(Ids.ViewIds.follow_button);
        Intrinsics.checkExpressionValueIsNotNull(follow_button, "follow_button");
        follow_button.setVisibility(View.VISIBLE);

        Button unfollow_button = (Button) _$_findCachedViewById(Ids.ViewIds.unfollow_button);
        Intrinsics.checkExpressionValueIsNotNull(unfollow_button, "unfollow_button");
        unfollow_button.setVisibility(View.GONE);
    }

    /**
     * Mirror of showFollowButton: unfollow visible, follow gone.
     */
    @Override
    public final void showUnfollowButton() {
        Button follow_button = (Button) _$_findCachedViewById(Ids.ViewIds.follow_button);
        Intrinsics.checkExpressionValueIsNotNull(follow_button, "follow_button");
        follow_button.setVisibility(View.GONE);

        Button unfollow_button = (Button) _$_findCachedViewById(Ids.ViewIds.unfollow_button);
        Intrinsics.checkExpressionValueIsNotNull(unfollow_button, "unfollow_button");
        unfollow_button.setVisibility(View.VISIBLE);
    }

    /**
     * The same string resource goes on both buttons, so whichever one is visible shows it without
     * a second call.
     */
    @Override
    public final void setFollowButtonText(int text) {
        {
            ((Button) _$_findCachedViewById(Ids.ViewIds.follow_button)).setText(text);
            ((Button) _$_findCachedViewById(Ids.ViewIds.unfollow_button)).setText(text);
        }
    }

    /**
     * Controls the like area's visibility, separately from which like button inside it is showing.
     */
    @Override
    public final void showLikeButtonContainer() {
        RelativeLayout like_button_container = (RelativeLayout) _$_findCachedViewById(Ids.ViewIds.like_button_container);
        Intrinsics.checkExpressionValueIsNotNull(like_button_container, "like_button_container");
        like_button_container.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideLikeButtonContainer() {
        RelativeLayout like_button_container = (RelativeLayout) _$_findCachedViewById(Ids.ViewIds.like_button_container);
        Intrinsics.checkExpressionValueIsNotNull(like_button_container, "like_button_container");
        like_button_container.setVisibility(View.GONE);
    }

    /**
     * Unlike setFollowButtonText, this takes ready text rather than a resource id, and again
     * writes it to both like buttons.
     */
    @Override
    public final void setLikeButtonText(String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        {
            Button like_button = (Button) _$_findCachedViewById(Ids.ViewIds.like_button);
            Intrinsics.checkExpressionValueIsNotNull(like_button, "like_button");
            like_button.setText(text);
            Button like_button_liked = (Button) _$_findCachedViewById(Ids.ViewIds.like_button_liked);
            Intrinsics.checkExpressionValueIsNotNull(like_button_liked, "like_button_liked");
            like_button_liked.setText(text);
        }
    }

    /**
     * Exactly one of like_button and like_button_liked is left visible; both call toggleLike.
     */
    @Override
    public final void showLikeButton() {
        Button like_button = (Button) _$_findCachedViewById(Ids.ViewIds.like_button);
        Intrinsics.checkExpressionValueIsNotNull(like_button, "like_button");
        like_button.setVisibility(View.VISIBLE);

        Button like_button_liked = (Button) _$_findCachedViewById(Ids.ViewIds.like_button_liked);
        Intrinsics.checkExpressionValueIsNotNull(like_button_liked, "like_button_liked");
        like_button_liked.setVisibility(View.GONE);
    }

    /**
     * Mirror of showLikeButton: the liked button is shown and the plain one hidden.
     */
    @Override
    public final void showLikedButton() {
        Button like_button_liked = (Button) _$_findCachedViewById(Ids.ViewIds.like_button_liked);
        Intrinsics.checkExpressionValueIsNotNull(like_button_liked, "like_button_liked");
        like_button_liked.setVisibility(View.VISIBLE);

        Button like_button = (Button) _$_findCachedViewById(Ids.ViewIds.like_button);
        Intrinsics.checkExpressionValueIsNotNull(like_button, "like_button");
        like_button.setVisibility(View.GONE);
    }

    /**
     * Per-instance map from view id to child view, created on first lookup and filled only by
     * _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;

    // Looks up child views by id and caches them
    private View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        // The first lookup of an id such as user_profile_image calls findViewById and stores the
        // result. Later lookups return the stored view without searching.
        View view = (View) ((HashMap)this._$_findViewCache).get(id);
        // A stored null counts as a miss, so an id absent from the layout costs one findViewById
        // on every lookup.
        if (view == null) {
            view = this.findViewById(id);
            ((HashMap)this._$_findViewCache).put(id, view);
        }
        return view;
    }
}
