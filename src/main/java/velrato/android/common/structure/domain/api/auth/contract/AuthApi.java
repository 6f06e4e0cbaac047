package velrato.android.common.structure.domain.api.auth.contract;

import velrato.android.common.structure.domain.api.auth.AuthResult;

import rx.i;

/**
 * Login entry points; each yields an AuthResult rather than a bare user.
 */
public interface AuthApi {

    i<AuthResult> loginWithFacebook();

    i<AuthResult> loginWithCredentials(String email, String password);

    i<AuthResult> loginWithFacebookCredentials(String email, String password);
}
