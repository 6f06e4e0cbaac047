/*
 * Last step of the success chain in AuthResponseTransformer. It joins the user parsed from a
 * response with that same response, which was captured when the mapper was created.
 */
package velrato.android.common.structure.domain.api.auth;

import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.domain.model.user.User;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;

import rx.functions.Func1;

@RequiredArgsConstructor(access = AccessLevel.PACKAGE)
final class AuthResultMapper implements Func1<User, AuthResult> {

    final AuthApiImpl.AuthResponseTransformer transformer;
    final TimestampedResponse response;

    @Override
    public AuthResult call(User user) {
        return new AuthResult(user, response);
    }
}
