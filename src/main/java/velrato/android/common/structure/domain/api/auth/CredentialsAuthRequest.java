/*
 * Sign-up request used for email/password login on the Facebook-credentials path. The params go to
 * the parent, while the email and password are read back from the AuthLoginFunc that built it. The
 * auth type is fixed to basic auth.
 */
package velrato.android.common.structure.domain.api.auth;

import velrato.android.common.structure.data.auth.AuthType;
import velrato.android.common.structure.domain.api.user.request.UserSignUpRequest;
import velrato.android.common.structure.domain.api.user.params.UserSignUpParams;

final class CredentialsAuthRequest extends UserSignUpRequest {

    final AuthLoginFunc loginFunc;

    CredentialsAuthRequest( AuthLoginFunc loginFunc, UserSignUpParams params){
        super(params);
        this.loginFunc = loginFunc;
    }

    @Override
    protected final String getEmail() {
        return loginFunc.email;
    }

    @Override
    protected final String getPassword() {
        return loginFunc.password;
    }

    @Override
    protected final AuthType getAuthType() {
        return AuthType.AUTH_TYPE_BASIC_AUTH;
    }
}
