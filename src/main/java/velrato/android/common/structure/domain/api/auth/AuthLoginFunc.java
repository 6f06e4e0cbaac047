/*
 * Performs the email/password sign-in for the Facebook-credentials path once the public IP is
 * known, sending a sign-up request built from the email, the password and the IP.
 */
package velrato.android.common.structure.domain.api.auth;

import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.domain.api.user.params.UserSignUpParams;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;

import rx.functions.Func1;
import rx.Single;

@RequiredArgsConstructor(access = AccessLevel.PACKAGE)
final class AuthLoginFunc implements Func1<String, Single<AuthResult>> {

    final AuthApiImpl owner;
    final String email, password;

    @Override
    public Single<AuthResult> call(String publicIp) {

        UserSignUpParams params = new UserSignUpParams(
                email,
                password,
                publicIp
        );

        CredentialsAuthRequest apiCall = new CredentialsAuthRequest(this, params);
        // This mapper wraps the response with a null user, so this path never parses a user, even
        // on success.
        Func1<TimestampedResponse, AuthResult> responseMapper = new AuthResponseMapper(this);


        // ResponseWrapper is an inner class of AuthApiImpl, so it is created through the owner
        // instance. API failures on this path therefore also end as an AuthResult.
        return owner.apiClient
                .execute(apiCall)
                .onErrorReturn((Func1<Throwable, ? extends TimestampedResponse>) (Func1) owner.new ResponseWrapper())
                .map( responseMapper );
    }

}
