/*
 * Provides the steps of a Facebook login as Rx pieces whose types line up.
 * FacebookLoginOnSubscribe emits true once the Facebook SDK login succeeds, AccessTokenRequester
 * turns that into a server login through authService, and LoginResultTracker stores the outcome
 * locally. The nested classes are inner classes, so they read the controller's public fields at
 * the moment they run.
 */
package velrato.android.common.structure.domain.facebook;

import com.facebook.login.LoginManager;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.auth.AuthType;
import velrato.android.common.structure.domain.api.auth.AuthResult;
import velrato.android.common.structure.domain.api.auth.contract.AuthApi;
import velrato.android.common.structure.domain.api.user.repository.UserRepositoryImpl;

import lombok.AllArgsConstructor;
import lombok.RequiredArgsConstructor;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;

public final class FacebookLoginController {

    public AuthApi authService;
    public UserRepositoryImpl profileRepository;
    public FacebookLoginLauncher loginLauncher;


    @RequiredArgsConstructor
    public final class FacebookLoginOnSubscribe implements Single.OnSubscribe<Boolean> {
        @Override
        public void call(SingleSubscriber<? super Boolean> subscriber) {
            // The callback is registered on the launcher's CallbackManager before the login
            // starts, so the SDK result reaches this subscriber. Registration happens again on
            // each subscription.
            FacebookLoginLauncher launcher = loginLauncher;
            FacebookLoginLauncher.FacebookCallbackAdapter callbackAdapter =
                    launcher.new FacebookCallbackAdapter(new LoginCallbackBridge(subscriber));
            LoginManager.getInstance().registerCallback(launcher.callbackManager, callbackAdapter);
            LoginManager.getInstance().logInWithReadPermissions(launcher.activity, FacebookLoginLauncher.PERMISSIONS);
        }

        @AllArgsConstructor
        final class LoginCallbackBridge implements FacebookLoginLauncher.LoginCallback {
            private SingleSubscriber<? super Boolean> subscriber;

            @Override
            public void onSuccess() {
                subscriber.onSuccess(true);
            }

            @Override
            public void onCancel() {
                // A user cancel is reported as an error, so later steps treat it like a failed
                // login.
                subscriber.onError(new Throwable("cancelled"));
            }

            @Override
            public void onError(Throwable error) {
                subscriber.onError(error);
            }
        }

    }


    @RequiredArgsConstructor
    public final class AccessTokenRequester implements Func1<Boolean, Single<AuthResult>> {
        @Override
        public Single<AuthResult> call(Boolean succesful) {
            // The Boolean is ignored, since reaching this step already means the SDK login
            // succeeded.
            return authService.loginWithFacebook();
        }
    }

    @RequiredArgsConstructor
    public final class LoginResultTracker implements Func1<AuthResult, AuthResult> {
        @Override
        public AuthResult call(AuthResult authResult) {
            // Only a successful login records Facebook as the auth type, clears the stored account
            // error and switches the thumbnail cache. The result passes through unchanged in every
            // case.
            if (authResult.response.isSuccess()) {
                BaseApplication.prefs.setString("profile.authtype", AuthType.AUTH_TYPE_FACEBOOK.toString());
                BaseApplication.prefs.removeKey("acount_error");
                BaseApplication.thumbnailCache.useFacebookAuth();
            }

            return authResult;
        }
    }
}
