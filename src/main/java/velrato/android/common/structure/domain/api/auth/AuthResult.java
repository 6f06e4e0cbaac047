/*
 * Pairs the logged-in user with the server response. The user is null whenever the response was
 * not parsed into one, which includes failures.
 */
package velrato.android.common.structure.domain.api.auth;

import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.domain.model.user.User;

public final class AuthResult {
    public final User user;
    public final TimestampedResponse response;
    public AuthResult(User user, TimestampedResponse response){
        this.user = user;
        this.response = response;
    }
}
