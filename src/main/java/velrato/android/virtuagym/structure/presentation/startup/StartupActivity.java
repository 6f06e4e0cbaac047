/*
 * Keeps a resumed screen behind a valid login and, once the login holds, may prompt the user to
 * rate the app and records a resume analytics event. onResume checks three cases in order: no
 * authentication, a Facebook login without an access token, and a stored account error; any of
 * them sends the user to the access screen in a fresh task and ends the method early. onPause
 * schedules the workout reminder each time the activity leaves the foreground.
 */
package velrato.android.virtuagym.structure.presentation.startup;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.analytics.names.AppEventName;
import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.common.structure.data.analytics.tracking.AppAnalyticsEvent;
import velrato.android.common.structure.data.auth.AuthProvider;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.facebook.AccessTokenHelper;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.widget.dialog.rate.RateDialog;
import velrato.android.common.structure.presentation.widget.dialog.rate.RateDialogPrefs;
import velrato.android.common.structure.presentation.widget.dialog.rate.RateUsHelper;
import velrato.android.common.structure.presentation.widget.dialog.rate.RateUsHelper$1;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.reminder.AlarmScheduler;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessActivity;

import rx.functions.Action1;

/**
 * Checks the login on resume and sends the user to the access screen when it is no longer valid.
 */
public class StartupActivity extends BaseToolbarActivity {

    public AuthProvider loginManager;
    public Navigator navigator;
    public AnalyticsTracker analyticsTracker;
    public RateUsHelper rateDialogHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection fills loginManager, navigator, analyticsTracker and rateDialogHelper, which
        // onResume and onPause read, so it must stay in onCreate.
        ComponentFactory.createActivityComponent(this).inject(this);
    }

    @SuppressWarnings("MagicNumber")
    @Override
    public void onResume() {
        super.onResume();
        boolean failedLogin = BaseApplication.prefs.getBooleanOrInit("acount_error", false);

        boolean displayErrorMessage = false;
        // Only the unauthenticated case leaves at once with an empty message; the other two wait
        // for the auth observable and carry an error text.
        if (!BaseApplication.prefs.isAuthenticated()) {
            openAccessScreen("");
            displayErrorMessage = true;
        } else if (BaseApplication.isFacebookLogin() && AccessTokenHelper.getAccessToken() == null) {
            openAccessScreenWhenAuthReady(getString(R.string.logged_out_facebook_error_message));
            displayErrorMessage = true;
        } else if (failedLogin) {
            openAccessScreenWhenAuthReady(getString(R.string.logged_out_account_error_message));
            displayErrorMessage = true;
        }

        // Once an access screen is opened the activity is finishing, so the rate dialog and resume
        // tracking are skipped.
        if (displayErrorMessage) {
            return;
        }

        // Offer the rate dialog when it was never shown and enough days passed since the first launch,
        // or when the remind interval passed since it was last shown
        RateUsHelper rateUsHelper = rateDialogHelper;
        boolean showRateDialog = false;
        // The whole rate flow is skipped when Google Play services are unavailable on the device.
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(rateUsHelper.context) == ConnectionResult.SUCCESS) {
            // A zero first launch date means none was stored yet, so the current time in
            // milliseconds becomes the first launch.
            if (RateDialogPrefs.getFirstLaunchDate().getSeconds() == 0L) {
                DateTime now = DateTime.now();
                BaseApplication.prefs.setLong("app.first_launch", now.getMillis());
            }
            if (!BaseApplication.prefs.getBooleanOrInit("app.rate_done", false)) {
                DateTime firstLaunch = RateDialogPrefs.getFirstLaunchDate();
                int remindDays = rateUsHelper.context.getResources()
                        .getInteger(velrato.android.library.resources.R.integer.market_rate_remind_days);
                boolean neverPrompted = RateDialogPrefs.getRemindDate().getSeconds() <= 0L;
                // Example: with 3 remind days the window is 3 × 86400000 = 259200000 ms, so a
                // first launch four days ago shows the dialog.
                if (neverPrompted && firstLaunch.getMillis() + remindDays * 86400000L < System.currentTimeMillis()) {
                    showRateDialog = true;
                } else {
                    DateTime lastPrompt = RateDialogPrefs.getRemindDate();
                    DateTime now = DateTime.now();
                    long nowTimestamp = now.getSeconds();
                    // Without an earlier prompt nextPrompt equals now, and the strict comparison
                    // below fails, so a recent first launch shows nothing.
                    long nextPrompt = lastPrompt.getSeconds() > 0L
                            ? lastPrompt.getSeconds() + remindDays * RateUsHelper.secondsPerDay
                            : nowTimestamp;
                    if (now.getSeconds() > nextPrompt) {
                        showRateDialog = true;
                    }
                }
            }
            if (showRateDialog) {
                // Storing the remind date before showing makes the next interval count from this
                // prompt, and a positive remind date sends later checks to the else branch.
                RateDialogPrefs.setRemindDate(DateTime.now());
                RateDialog rateDialog = new RateDialog(rateUsHelper.context);
                rateDialog.listener = new RateUsHelper$1(rateUsHelper);
                rateDialog.show();
            }
        }

        // Track the resume event, with the primary club's name if there is one
        AppAnalyticsEvent resumeEvent = new AppAnalyticsEvent(AppEventName.RESUME);
        resumeEvent.addSubscriptionType();
        resumeEvent.addUserId();
        // The club name is added only when a primary club is stored; its value is null if the name
        // key is absent.
        if (BaseApplication.prefs.hasPrimaryClub()) {
            resumeEvent.addParam("clubName", BaseApplication.prefs.getString("primary_club.name", null));
        }
        analyticsTracker.trackEvent(resumeEvent);
    }

    @Override
    public void onPause() {
        super.onPause();

        AlarmScheduler.scheduleWorkoutReminder(getBaseContext());
    }

    /**
     * The access screen opens from the subscriber when the auth observable emits; errors are only
     * logged, leaving the user on this screen.
     */
    private void openAccessScreenWhenAuthReady(final String message) {
        // Wait for the auth observable before leaving for the access screen with the message
        loginManager.getAuthObservable()
                .subscribe(new Action1<Object>() {
                @Override
                public void call(Object authState) {
                    openAccessScreen(message);
                }
                }, new ErrorLoggingAction());

    }

    private void openAccessScreen(String message) {
        Intent intent = AccessActivity.createIntentWithLoggedMessage(navigator.activity, message, true);
        // Clearing the task removes earlier screens so Back cannot return to them, and finish()
        // drops this activity too.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        navigator.startActivity(intent);
        finish();
    }
}
