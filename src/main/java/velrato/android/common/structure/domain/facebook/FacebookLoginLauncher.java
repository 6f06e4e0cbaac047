/*
 * Holds the activity and CallbackManager that the login controller needs to start a Facebook
 * login, along with the read permissions it requests. It also has an adapter that turns the SDK's
 * FacebookCallback into the simpler LoginCallback, dropping the LoginResult.
 */
package velrato.android.common.structure.domain.facebook;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.List;

import lombok.AllArgsConstructor;

public final class FacebookLoginLauncher {

    public interface LoginCallback {
        void onSuccess();
        void onCancel();
        void onError(Throwable error);
    }

    /**
     * Required permissions for login through Fb
     */
    public static final List<String> PERMISSIONS = Arrays.asList(
            "email",
            "user_birthday",
            "user_location"
    );

    /**
     * The activity from which the FB login is started
     */
    public Activity activity;
    /**
     * Passed to LoginManager.registerCallback; it is the object through which the SDK login result
     * is delivered.
     */
    public CallbackManager callbackManager;

    /**
     * An adapter to bridge the FB callback to a {@link LoginCallback}
     */
    @AllArgsConstructor
    final class FacebookCallbackAdapter implements FacebookCallback<LoginResult> {
        private LoginCallback callback;

        @Override
        public void onSuccess(LoginResult loginResult) {
            callback.onSuccess();
        }

        @Override
        public void onCancel() {
            callback.onCancel();
        }

        @Override
        public void onError(FacebookException error) {
            // The SDK exception's cause is forwarded when present. A null error or a missing cause
            // becomes a generic Throwable, so the callback never receives null.
            if (error == null || error.getCause() == null) {
                callback.onError(new Throwable("Facebook Error"));
            } else {
                callback.onError(error.getCause());
            }
        }
    }
}
