/*
 * Drives the email login and signup screen and its Smart Lock hooks. attemptLogin collapses the
 * form, checks the network and the email, then login opens a progress dialog and runs the login
 * request on an io thread. The request maps through a credentials save and a language send, and
 * the AuthResult reaches LoginCallback on the main thread. A successful result starts the
 * after-authentication sync and offers the credential to Smart Lock. A failed one maps the status
 * code to a message and deletes any retrieved Smart Lock credential. SignupCallback handles signup
 * results the same way and also sets registered.
 */
package velrato.android.virtuagym.structure.presentation.screen.access.presenter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;

import velrato.android.common.structure.data.analytics.names.ActionEventName;
import velrato.android.common.structure.data.analytics.tracking.ActionAnalyticsEvent;
import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.common.structure.data.auth.AuthProvider;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.data.request.ResponseBase;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.api.auth.AuthResult;
import velrato.android.common.structure.domain.login.LanguageSender;
import velrato.android.common.structure.domain.login.credentials.CredentialsSaver;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.presentation.credentials.CredentialsClient;
import velrato.android.common.structure.presentation.credentials.ResolutionCallback;
import velrato.android.common.structure.presentation.credentials.SmartLockHost;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.domain.devicereg.DeviceRegistrationHelper;
import velrato.android.virtuagym.structure.presentation.animation.ViewAnimations;
import velrato.android.virtuagym.structure.presentation.screen.access.model.AuthSyncHelper;
import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessView;
import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessViewSwitcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * As the SmartLockHost, it gets a stored credential through deliverCredential and logs in with it,
 * or through onCredentialUnavailable falls back to the typed form.
 */
public final class LoginPresenter implements SmartLockHost {

    public ColorScheme colorScheme;
    public AccessViewSwitcher transitionView;
    public AccessView view;
    public UserProfile userProfile;
    public DeviceRegistrationHelper deviceRegistrationHelper;
    public AuthProvider authProvider;
    public ResourceProvider resourceProvider;
    public SyncEvents syncEvents;
    /**
     * Supplies the credentials saver and network detector used here, and starts the
     * after-authentication sync.
     */
    public AuthSyncHelper authSync;
    public AnalyticsTracker analyticsTracker;
    /**
     * Holds the Smart Lock api client and any credential retrieved earlier, and both are used when
     * saving or deleting.
     */
    public CredentialsClient credentialsClient;

    /**
     * Set once an email registration succeeded: the new member enters the body data in the
     * onboarding before the home screen.
     */
    public boolean registered;

    public void focusEmailField() {
        view.focusEmailField();
    }

    /**
     * The fields are read at call time, so the login uses whatever is typed when the button acts.
     */
    public void loginWithEnteredCredentials() {
        String email = view.getEmailText();
        String password = view.getPasswordText();
        login(email, password);
    }

    public void showNetworkError() {
        String title = resourceProvider.getString(R.string.signuplogin_error_network);
        String message = resourceProvider.getString(R.string.signuplogin_error_network_message);
        view.showErrorDialog(title, message);
    }

    public void showLoggingIn() {
        String title = resourceProvider.getString(R.string.signuplogin_logging_in);
        view.showProgressDialog(title, colorScheme);
    }

    private void login(String email, String password) {
        showLoggingIn();

        LoginCallback loginCallback = new LoginCallback(email, password);
        CredentialsSaver credentialsSaver = authSync.credentialsSaver;
        // The request runs on Schedulers.io and the callback on the main thread, because it
        // touches the view. An error in the chain goes to ErrorLoggingAction rather than
        // LoginCallback. The subscription is kept in subscriptions.
        subscriptions.add(
                credentialsSaver.authApi.loginWithCredentials(email, password).map(credentialsSaver.new CredentialsSaveAction(email, password)).map(new LanguageSender(credentialsSaver.userRepository)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(loginCallback, new ErrorLoggingAction())
        );

        // The event is tracked as soon as the request is subscribed, before any result is known,
        // with "-" as its label.
        postLoginEvent(ActionEventName.EMAIL_LOGIN, "-");
    }

    public void postLoginEvent(ActionEventName eventName, String eventLabel) {
        analyticsTracker.trackEvent(new ActionAnalyticsEvent(eventName, eventLabel));
    }

    /**
     * Collects every login subscription started by this presenter.
     */
    public List<Subscription> subscriptions = new ArrayList<>();

    private void saveCredential(String email, String password) {
        // Nothing is saved when the view turns Smart Lock off.
        if (view.shouldUseSmartLock()) {
            CredentialsClient client = credentialsClient;
            Credential.Builder builder = new Credential.Builder(email);
            builder.setPassword(password);
            Credential credential = builder.build();
            try {
                ResolutionCallback callback = new ResolutionCallback(client);
                // The outcome of the save goes to a ResolutionCallback built on the same client.
                Auth.CredentialsApi.save(client.apiClient, credential).setResultCallback(callback);
            } catch (IllegalStateException e) {
                // Saving through Smart Lock is best effort
            }
        }
    }

    /**
     * Turns an AuthResult into either the start of the sync or an error dialog; LoginCallback
     * extends it to add credential saving.
     */
    public class LoginResultCallback implements Action1<AuthResult> {
        public void onLoginResult(AuthResult result) {
            // A null result counts as a failure. On success the progress dialog stays open here
            // while the sync runs.
            if (result != null && result.response.isSuccess()) {
                authSync.syncAfterAuthentication();
            } else {
                view.dismissProgressDialog();

                // Builds "Error: <timeout text> <try again text>" from three strings, and it is
                // shown only when the result is null.
                String defaultError = String.format(
                        Locale.ENGLISH,
                        "%s: %s %s",
                        resourceProvider.getString(R.string.error),
                        resourceProvider.getString(R.string.error_server_timeout),
                        resourceProvider.getString(R.string.try_again_later)
                );

                String msg = defaultError;

                if (result != null) {
                    // The server's status message replaces the default and is sent to
                    // CrashReporter before any code mapping, so the report keeps the server text.
                    msg = result.response.getStatusMessage();
                    CrashReporter.logException(new LoginException(msg));

                    // Status 450 and status 401 are replaced by local messages, and any other code
                    // shows the server text as is.
                    if (result.response.statusCode == 450) {
                        msg = resourceProvider.getString(R.string.sync_status_error_too_many_failed_logins);
                    } else if (result.response.statusCode == 401) {
                        msg = resourceProvider.getString(R.string.signuplogin_login_error_message);
                    }
                }

                String title = resourceProvider.getString(R.string.signuplogin_login_error);
                view.showErrorDialog(title, msg);
                // NOTE: Android Smart Lock - if login fails, assume invalid credential
                if (view.shouldUseSmartLock()) {
                    CredentialsClient client = credentialsClient;
                    // The credential retrieved earlier is removed only if one exists, and the
                    // delete result is not awaited.
                    if (client.retrievedCredential != null) {
                        Auth.CredentialsApi.delete(client.apiClient, client.retrievedCredential);
                    }
                }
            }
        }

        @Override
        public void call(AuthResult result) {
            onLoginResult(result);
        }

        final class LoginException extends Exception {
            public LoginException(String msg) {
                super(msg);
            }
        }
    }

    /**
     * Runs the base handling first, so the sync has already started before the credential is
     * offered to Smart Lock.
     */
    private final class LoginCallback extends LoginResultCallback {
        private final String email;
        private final String password;

        LoginCallback(String email, String password) {
            super();
            this.email = email;
            this.password = password;
        }

        @Override
        public void onLoginResult(AuthResult result) {
            super.onLoginResult(result);
            if (result != null && result.response.isSuccess()) {
                saveCredential(email, password);
            }
        }
    }

    /**
     * Handles the signup result like a login, but also marks the user as newly registered and
     * treats an existing account on its own.
     */
    public final class SignupCallback implements Action1<AuthResult> {
        private final String email;
        private final String password;

        public SignupCallback(String email, String password) {
            this.email = email;
            this.password = password;
        }

        @Override
        public void call(AuthResult result) {
            String title = resourceProvider.getString(R.string.signuplogin_signup_error);

            // A null result shows "<timeout text> <try again text>" with no "Error:" prefix, under
            // the signup error title.
            if (result == null) {
                view.dismissProgressDialog();

                String defaultError = String.format(
                        Locale.ENGLISH,
                        "%s %s",
                        resourceProvider.getString(R.string.error_server_timeout),
                        resourceProvider.getString(R.string.try_again_later)
                );

                view.showErrorDialog(title, defaultError);
                return;
            }

            if (result.response.isSuccess()) {
                // Set before the sync starts, so when the sync finishes the member is sent to
                // onboarding instead of the home screen.
                registered = true;
                authSync.syncAfterAuthentication();
                // NOTE: Android Smart Lock - Save successfully signed in account
                saveCredential(email, password);
            } else {
                ResponseBase response = result.response;

                // Both status 406 and the "already in use" text are needed, so any other 406 falls
                // through to the generic error dialog.
                boolean accountAlreadyExists = response.statusCode == 406
                        && response.statusMessage.contains("already in use");

                if (accountAlreadyExists) {
                    view.showEmailExistsDialog();
                } else {
                    view.dismissProgressDialog();

                    String message = response.getStatusMessage();
                    // The failure is reported before the dialog opens, with the server message as
                    // the exception text.
                    CrashReporter.logException(new SignupException(message));

                    view.showErrorDialog(title, message);
                }
            }
        }

        final class SignupException extends Exception {
            public SignupException(String msg) {
                super(msg);
            }
        }
    }

    /**
     * The logo and the form go back to their resting places only when the form is shown.
     */
    public void collapseForm() {
        AccessViewSwitcher switcher = transitionView;
        // Bring the logo back to full size and the form back below it
        if (switcher.isShown()) {
            // Scale goes back to 1.0 and both tops go back to the recorded resting tops, all
            // together over 250 ms. switcher.state is not changed here, so a second call before
            // the listener fires starts another set.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(switcher.container, "scaleX", new float[]{1.0F});
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(switcher.container, "scaleY", new float[]{1.0F});
            // Each move animator carries its view back to the top recorded in the switcher.
            ValueAnimator contentAnimator = ViewAnimations.createMoveAnimator(switcher.formLayout, switcher.formTop);
            ValueAnimator headerAnimator = ViewAnimations.createMoveAnimator(switcher.container, switcher.logoTop);
            AnimatorSet set = new AnimatorSet();
            set.setDuration(250L);
            set.playTogether(scaleX, scaleY, headerAnimator, contentAnimator);
            // The listener puts the switcher into the HIDDEN state once the set ends.
            set.addListener(switcher.new EndStateListener(AccessViewSwitcher.SwitchState.HIDDEN));
            set.start();
        }
        // The keyboard is hidden and input focus cleared even when the form was not shown.
        view.hideKeyboard();
        view.clearInputFocus();
    }

    /**
     * An empty email focuses the email field, with no login. Only the email is checked, so an empty
     * password still goes to the server.
     */
    public void attemptLogin() {
        // The form collapses before any check, so it also collapses when the network is down.
        collapseForm();

        // The connection is checked first, so with no network neither the email nor the password
        // is read.
        if (authSync.networkDetector.isConnected()) {
            final String email = view.getEmailText();

            if (TextUtils.isEmpty(email)) {
                focusEmailField();
            } else {
                loginWithEnteredCredentials();
            }
        } else {
            showNetworkError();
        }
    }

    @Override
    public FragmentActivity getActivity() {
        // Smart Lock uses the view's host activity for its resolution screens.
        return view.getHostActivity();
    }

    @Override
    public void deliverCredential(Credential credential) {
        // The stored id is used as the email, and the login goes through the same path, so a
        // success offers the credential to Smart Lock again.
        login(credential.getId(), credential.getPassword());
    }

    @Override
    public void onCredentialUnavailable() {
        // With no stored account, the form is shown so the details can be typed in.
        focusEmailField();
    }
}
