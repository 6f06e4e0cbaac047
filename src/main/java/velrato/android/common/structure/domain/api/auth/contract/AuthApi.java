/*
 * Login operations, each emitting an AuthResult whose response tells success or failure: Facebook,
 * email/password, and the Facebook-credentials path.
 */
package velrato.android.common.structure.domain.api.auth.contract;

import velrato.android.common.structure.domain.api.auth.AuthResult;

import rx.Single;

public interface AuthApi {

    Single<AuthResult> loginWithFacebook();

    Single<AuthResult> loginWithCredentials(String email, String password);

    Single<AuthResult> loginWithFacebookCredentials(String email, String password);
}
