/*
 * Listens for the end of the whole sync and routes the user once it finishes. It first tracks an
 * ACCESS_GRANTED analytics event with user id and subscription type, then dismisses the progress
 * dialog. Coaches with stored club keys go to their clubs, and coaches without any get an error
 * dialog. Members whose email signup just succeeded go to onboarding, and all other members go to
 * the member home.
 */
package velrato.android.virtuagym.structure.presentation.screen.access.presenter;

import android.text.TextUtils;

import velrato.android.common.structure.data.analytics.names.AppEventName;
import velrato.android.common.structure.data.analytics.tracking.AppAnalyticsEvent;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.sync.SyncListener;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.virtuagym.pro.freezlab.R;

import rx.functions.Action1;

public final class LoginPresenter$2 extends SyncListener {
    final LoginPresenter presenter;

    public LoginPresenter$2(LoginPresenter presenter) {
        // Only the end of the whole sync, not each of its steps.
        super(SyncManager.SyncType.SYNC);
        this.presenter = presenter;
    }

    @Override public final void onSyncFinished() {
        LoginPresenter presenter = this.presenter;
        AppAnalyticsEvent event = new AppAnalyticsEvent(AppEventName.ACCESS_GRANTED);
        event.addUserId();
        event.addSubscriptionType();
        presenter.analyticsTracker.trackEvent(event);

        presenter.view.dismissProgressDialog();

        if (presenter.userProfile.isCoach()) {
            // The empty default means a missing preference counts the same as having no clubs.
            String clubKeys = velrato.android.common.BaseApplication.prefs.getString("profile.coach_clubs", "");

            if (!TextUtils.isEmpty(clubKeys)) {
                presenter.view.goToCoachClubs();
            } else {
                // If the user is a coach profile, but we have no coach clubs, something went wrong
                presenter.authProvider.getAuthObservable().subscribe(new Action1() {
                    @Override
                    public final void call(Object auth) {
                        LoginPresenter$2.this.presenter.view.dismissProgressDialog();
                        String title = LoginPresenter$2.this.presenter.resourceProvider.getString(R.string.signuplogin_login_error);
                        LoginPresenter$2.this.presenter.view.showErrorDialog(title, LoginPresenter$2.this.presenter.resourceProvider.getString(R.string.no_coach_error));
                    }
                }, new ErrorLoggingAction());
            }

        } else if (presenter.registered) {
            presenter.view.openOnboarding();
        } else {
            presenter.view.goToMemberHome();
        }
    }
}
