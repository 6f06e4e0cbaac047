/*
 * Wraps any response, successful or not, in an AuthResult with a null user. The stored
 * AuthLoginFunc is not read by call.
 */
package velrato.android.common.structure.domain.api.auth;

import velrato.android.common.structure.data.api.response.TimestampedResponse;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;

import rx.functions.Func1;

@RequiredArgsConstructor(access = AccessLevel.PACKAGE)
final class AuthResponseMapper implements Func1< TimestampedResponse, AuthResult> {

    final AuthLoginFunc loginFunc;

    @Override
    public AuthResult call( TimestampedResponse response ) {
        return new AuthResult(null, response);
    }
}
