/*
 * PUT request for sign-up whose body is the UserSignUpParams JSON. Its path is plain user, without
 * the current segment used by the profile requests.
 */
package velrato.android.common.structure.domain.api.user.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.PutJsonRequest;
import velrato.android.common.structure.domain.api.user.params.UserSignUpParams;

import org.json.JSONObject;

public class UserSignUpRequest extends PutJsonRequest {

    private UserSignUpParams params;

    public UserSignUpRequest(UserSignUpParams params) {
        this.params = params;
    }

    @Override
    protected final String getParams() {
        // Parsing and printing the string leaves it as user.
        return Uri.parse("user").toString();
    }

    @Override
    protected final JSONObject getJsonBody() {
        return params;
    }
}
