/*
 * Holds an Rx mapping step that stores basic-auth login details once the auth result reports
 * success, then passes the result on unchanged. The step records the auth type, the email, the
 * password through the encrypted-string setter and a save timestamp. It hands the credentials to
 * the thumbnail cache when one exists and removes the stored account error key. On a failed result
 * nothing is written.
 */
package velrato.android.common.structure.domain.login.credentials;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.auth.AuthType;
import velrato.android.common.structure.domain.api.auth.AuthResult;
import velrato.android.common.structure.domain.api.auth.contract.AuthApi;
import velrato.android.common.structure.domain.api.user.repository.UserRepositoryImpl;

import rx.functions.Func1;

public final class CredentialsSaver {
    /**
     * Inner class, so each action needs a CredentialsSaver instance to be created.
     */
    public final class CredentialsSaveAction implements Func1 {
        private final String username;
        private final String password;

        public CredentialsSaveAction(final String username, final String password) {
            this.username = username;
            this.password = password;
        }

        @Override
        public final Object call(final Object object) {
            AuthResult result = (AuthResult) object;

            if (result.response.isSuccess()) {
                String username = CredentialsSaver.CredentialsSaveAction.this.username;
                String password = CredentialsSaver.CredentialsSaveAction.this.password;
                BaseApplication.prefs.setString("profile.authtype", AuthType.AUTH_TYPE_BASIC_AUTH.toString());
                BaseApplication.prefs.setEmail(username);
                BaseApplication.prefs.setEncryptedString("profile.password", password);
                BaseApplication.prefs.preferences.edit().putLong("credentials.timestamp", System.currentTimeMillis()).apply();

                // The cache can be null here, and calling it without this check would throw
                // NullPointerException.
                if (BaseApplication.thumbnailCache != null) {
                    BaseApplication.thumbnailCache.setBasicAuth(username, password);
                }
                // Clearing the key means no earlier account error outlasts a successful login.
                BaseApplication.prefs.removeKey("acount_error");
            }

            return object;
        }
    }

    public AuthApi authApi;
    public UserRepositoryImpl userRepository;
}
