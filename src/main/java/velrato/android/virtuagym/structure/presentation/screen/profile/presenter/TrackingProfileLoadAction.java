/*
 * Adds screen analytics to the presenter's profile-load handling. For a non-null profile it
 * records USER_PROFILE_MINE when the profile belongs to the session user and USER_PROFILE
 * otherwise, then runs the base applyProfile unchanged.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.presenter;

import velrato.android.common.structure.data.analytics.names.ScreenEventName;
import velrato.android.common.structure.data.analytics.tracking.ScreenAnalyticsEvent;
import velrato.android.common.structure.domain.model.userprofile.UserProfile;
import velrato.android.virtuagym.structure.presentation.screen.profile.interactor.SocialUpdatesLoader;

public final class TrackingProfileLoadAction extends ProfilePresenter.ProfileLoadAction {
    final ProfilePresenter presenter;

    @Override
    public final void call(Object o) {
        applyProfile((SocialUpdatesLoader.ProfileWithUpdates) o);
    }

    @Override
    public final void applyProfile(SocialUpdatesLoader.ProfileWithUpdates profileWithUpdates) {
        UserProfile profile = profileWithUpdates.profile;
        if (profile != null) {
            if (presenter.isCurrentUser(profile.userId)) {
                presenter.tracker.trackEvent(new ScreenAnalyticsEvent(ScreenEventName.USER_PROFILE_MINE));
            } else {
                presenter.tracker.trackEvent(new ScreenAnalyticsEvent(ScreenEventName.USER_PROFILE));
            }
        }
        super.applyProfile(profileWithUpdates);
    }

    public TrackingProfileLoadAction(ProfilePresenter presenter) {
        // The qualified super call binds the inner base class to the given presenter as its
        // enclosing instance; the byte argument only selects the non-private constructor.
        presenter.super((byte) 0);
        this.presenter = presenter;
    }
}
