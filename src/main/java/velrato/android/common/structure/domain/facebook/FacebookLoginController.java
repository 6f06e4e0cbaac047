package velrato.android.common.structure.domain.facebook;

import com.facebook.login.LoginManager;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.auth.AuthType;
import velrato.android.common.structure.domain.api.auth.AuthResult;
import velrato.android.common.structure.domain.api.auth.contract.AuthApi;
import velrato.android.common.structure.domain.api.user.repository.UserRepositoryImpl;

import lombok.AllArgsConstructor;
import lombok.RequiredArgsConstructor;

import rx.b.f;
import rx.i;
import rx.j;

/**
 * Holds the collaborators for the Facebook login steps below. The inner classes read these fields
 * when they run, not when they are built, so the fields must be set before any step runs.
 */
public final class FacebookLoginController {

    public AuthApi authService;
    public UserRepositoryImpl profileRepository;
    public FacebookLoginLauncher loginLauncher;


    /**
     * The callback is registered before the login is started, so this attempt's result reaches the
     * bridge built here. Each call registers a new adapter.
     */
    @RequiredArgsConstructor
    public final class FacebookLoginOnSubscribe implements i.a_2<Boolean> {
        @Override
        public void call(j<? super Boolean> subscriber) {
            FacebookLoginLauncher launcher = loginLauncher;
            FacebookLoginLauncher.FacebookCallbackAdapter callbackAdapter =
                    launcher.new FacebookCallbackAdapter(new LoginCallbackBridge(subscriber));
            LoginManager.getInstance().registerCallback(launcher.callbackManager, callbackAdapter);
            LoginManager.getInstance().logInWithReadPermissions(launcher.activity, FacebookLoginLauncher.PERMISSIONS);
        }

        /**
         * Maps the three login outcomes onto one subscriber. A cancel is reported like an error,
         * as a Throwable with the message "cancelled".
         */
        @AllArgsConstructor
        final class LoginCallbackBridge implements FacebookLoginLauncher.LoginCallback {
            private j<? super Boolean> subscriber;

            @Override
            public void onSuccess() {
                subscriber.a(true);
            }

            @Override
            public void onCancel() {
                subscriber.a(new Throwable("cancelled"));
            }

            @Override
            public void onError(Throwable error) {
                subscriber.a(error);
            }
        }

    }


    /**
     * The Boolean is not read; every input leads to the same loginWithFacebook call.
     */
    @RequiredArgsConstructor
    public final class AccessTokenRequester implements f<Boolean, i<AuthResult>> {
        @Override
        public i<AuthResult> call(Boolean succesful) {
            return authService.loginWithFacebook();
        }
    }

    /**
     * Passes the result on unchanged. Only a successful response stores the auth type and clears
     * the session; a failed one has no side effects.
     */
    @RequiredArgsConstructor
    public final class LoginResultTracker implements f<AuthResult, AuthResult> {
        @Override
        public AuthResult call(AuthResult authResult) {
            if (authResult.response.isSuccess()) {
                BaseApplication.Preferences.putString("profile.authtype", AuthType.AUTH_TYPE_FACEBOOK.toString());
                BaseApplication.Preferences.trackEvent("acount_error");
                BaseApplication.AccountSessionHandler.clear();
            }

            return authResult;
        }
    }
}
