/*
 * Drives the profile screen by loading a profile with its first page of social updates, turning
 * them into list sections and pushing the flattened list to ProfileView. loadProfile subscribes
 * through SocialUpdatesLoader and hands the result to ProfileLoadAction. That action stores
 * profileModel and fills the HEADER, STATS and MESSAGES entries of sectionItems. loadSocialUpdates
 * then fetches further pages for the stored profile. Every change to sectionItems is followed by
 * refreshSections, which rebuilds the whole list, and every subscription is added to
 * subscriptions.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.presenter;

import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.common.structure.data.image.BitmapScaler;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.domain.model.activityfeed.ActivityStreamItem;
import velrato.android.common.structure.domain.model.userprofile.UserProfile;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.profile.ProfileHeaderRelay;
import velrato.android.virtuagym.structure.presentation.screen.profile.interactor.AvatarUploader;
import velrato.android.virtuagym.structure.presentation.screen.profile.interactor.SocialUpdatesLoader;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.profile.ProfileHeaderItem;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.item.UserProfileItem;
import velrato.android.virtuagym.structure.presentation.widget.imagepicker.ImagePicker;
import velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItem;
import velrato.android.virtuagym.structure.presentation.widget.stream.model.MessageStreamItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public final class ProfilePresenter {
    public ColorScheme preferences;
    public ImagePicker imagePicker;
    public UserProfile profileModel;
    public BitmapScaler bitmapScaler;
    public Navigator navigator;
    /**
     * Insertion-ordered, so sections show in the order their keys were first put, not in enum
     * order, and re-putting a key keeps its place. For example, a first load without stats gives
     * HEADER, MESSAGES, and a later load that adds stats gives HEADER, MESSAGES, STATS.
     */
    public Map<ProfileSection, List<? extends ListItem>> sectionItems = new LinkedHashMap();
    public ProfileView view;
    public velrato.android.common.structure.domain.UserProfile userSession;
    public AvatarUploader avatarUploader;
    public AnalyticsTracker tracker;
    public SocialUpdatesLoader socialUpdatesLoader;
    public ProfileHeaderRelay headerRelay;
    public rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public enum ProfileSection {
        HEADER("header"),
        STATS("stats"),
        MESSAGES("messages");

        ProfileSection(String identifier) {}
    }

    public interface ProfileView {
        void resetPaging();

        int getProfileUserId();

        void stopRefreshing();

        void hideProgress();

        void takePhoto();

        void showUploadError();

        void showImagePickOptions();

        void pickImage();

        void showName(String str);

        void showCoverImage(String str);

        void showSections(List<ListItem> list);

        void showPostButton();
    }

    /**
     * Remembers the page it was requested for, so showMessages knows whether to replace the list
     * or append to it.
     */
    private final class SocialUpdatesAction implements Action1<List<ActivityStreamItem>> {
        private final int page;

        public SocialUpdatesAction(int page) {
            this.page = page;
        }

        @Override
        public final void call(List<ActivityStreamItem> updates) {
            showMessages(page, updates);
        }
    }

    /**
     * Inner class, so it reads and writes the enclosing presenter's profileModel, view and
     * sectionItems.
     */
    class ProfileLoadAction implements Action1 {

        private ProfileLoadAction() {}

        // lets subclasses outside this class reach the private constructor
        ProfileLoadAction(byte unused) {
            this();
        }

        @Override
        public void call(Object o) {
            applyProfile((SocialUpdatesLoader.ProfileWithUpdates)o);
        }

        public void applyProfile(SocialUpdatesLoader.ProfileWithUpdates profileWithUpdates) {
            UserProfile profile = profileWithUpdates.profile;

            // A null profile skips every section update, but the refresh and progress indicators
            // are still ended below.
            if (profile != null) {
                profileModel = profile;

                String streamUrl = Virtuagym.getThumbnailUrl("profilewrapper", profile.coverImageId);
                view.showCoverImage(streamUrl);
                view.showName(profile.displayName);

                // The post button appears for the user's own profile or a followed one; nothing
                // here ever hides it.
                if (isCurrentUser(profile.userId) || profile.isFollowing) {
                    view.showPostButton();
                }

                // The header is put and drawn first, and each later section triggers another full
                // refreshSections.
                sectionItems.put(ProfileSection.HEADER, Arrays.asList(new ProfileHeaderItem(profile)));
                refreshSections();

                // Stats need a followed profile with all four counts present; otherwise the STATS
                // entry is left untouched.
                boolean hasStats = profile.isFollowing
                        && profile.followersCount != null
                        && profile.activityCount != null
                        && profile.workoutCount != null
                        && profile.followingCount != null;

                if (hasStats) {
                    sectionItems.put(ProfileSection.STATS, Arrays.asList(new UserProfileItem(profile)));
                    refreshSections();
                }

                List<ActivityStreamItem> socialUpdates = profileWithUpdates.socialUpdates;

                // Any updates are shown first. An empty list means private for a profile that
                // isn't followed, since the loader never fetches those. For a followed profile it
                // means no content.
                if (!socialUpdates.isEmpty()) {
                    showMessages(1, socialUpdates);
                } else if (!profile.isFollowing) {
                    showEmptyMessages(R.string.user_profile_social_updates_private);
                } else {
                    showEmptyMessages(R.string.user_profile_socail_updates_no_content);
                }
            }

            view.stopRefreshing();
            view.hideProgress();
        }
    }

    /**
     * Page 1 or lower starts a fresh list and resets the view's paging. Later pages copy the
     * stored list and append to the copy; for example, 10 stored items plus 5 updates on page 2
     * give 15. Copying avoids adding to the fixed-size Arrays.asList list that showEmptyMessages
     * stores.
     */
    final void showMessages(int page, List<ActivityStreamItem> updates) {
        List<StreamItem> messageItems = (List<StreamItem>) sectionItems.get(ProfileSection.MESSAGES);

        if (page <= 1) {
            messageItems = new ArrayList<StreamItem>();
            view.resetPaging();
        } else {
            messageItems = messageItems == null ? new ArrayList<StreamItem>() : new ArrayList<StreamItem>(messageItems);
        }

        for (ActivityStreamItem update : updates) {
            StreamItem item = new StreamItem(update);
            messageItems.add(item);
        }

        sectionItems.put(ProfileSection.MESSAGES, messageItems);
        refreshSections();
    }

    /**
     * Replaces the whole MESSAGES section with one message item built from a string resource id.
     */
    final void showEmptyMessages(int message) {
        sectionItems.put(ProfileSection.MESSAGES, Arrays.asList(new MessageStreamItem(message)));
        refreshSections();
    }

    public final boolean isCurrentUser(int profileUserId) {
        return profileUserId == userSession.getUserId();
    }

    /**
     * Flattens every section in map order into a new list, so the view always receives the
     * complete list rather than a change.
     */
    final void refreshSections() {
        List<ListItem> sectionsToShow = new ArrayList<>();

        for (List<? extends ListItem> sectionItem : sectionItems.values()) {
            sectionsToShow.addAll(sectionItem);
        }

        view.showSections(sectionsToShow);
    }

    /**
     * Uses the stored profileModel. Before a profile has loaded it is null, so the loader returns
     * an empty list, and page 1 then clears the messages.
     */
    public final void loadSocialUpdates(int page) {
        Subscription socialUpdatesSubscription = socialUpdatesLoader.loadSocialUpdates(profileModel, page).
                subscribe(new SocialUpdatesAction(page), new ErrorLoggingAction());
        subscriptions.add(socialUpdatesSubscription);
    }

    public final void loadProfile() {
        // On error this also stops the refresh and progress indicators, which ProfileLoadAction
        // otherwise ends on success.
        ErrorLoggingAction callback = new ErrorLoggingAction() {
            @Override
            public final void call(Object o) {
                reportError((Throwable)o);
            }

            @Override
            public final void reportError(Throwable o) {
                super.reportError(o);
                view.stopRefreshing();
                view.hideProgress();
            }
        };

        int profileUserId = view.getProfileUserId();
        // Uses the plain ProfileLoadAction, so this path records no screen-tracking event.
        Subscription profileSubscription = socialUpdatesLoader.loadProfile(profileUserId).
                subscribe(new ProfileLoadAction((byte) 0), callback);
        subscriptions.add(profileSubscription);
    }
}
