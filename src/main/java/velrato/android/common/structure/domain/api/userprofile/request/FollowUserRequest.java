/*
 * Builds the PUT request that sets or clears following of one user. It sends to path
 * "user/<id>/follow" with a JSON body of {"follow": 1} or {"follow": 0}.
 */
package velrato.android.common.structure.domain.api.userprofile.request;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import velrato.android.common.structure.data.api.request.PutJsonRequest;
import velrato.android.common.structure.data.logging.CrashReporter;

public final class FollowUserRequest extends PutJsonRequest {

    private final int userId;
    private final boolean follow;

    public FollowUserRequest(int userId, boolean follow) {
        this.userId = userId;
        this.follow = follow;
    }

    @Override
    protected final JSONObject getJsonBody() {
        JSONObject body = new JSONObject();
        try {
            // The flag goes out as the integer 1 or 0, not as a JSON boolean.
            body.put("follow", follow ? 1 : 0);
        } catch (JSONException e) {
            // If the put fails, the exception is reported and the body is still sent, without the
            // key.
            CrashReporter.logException(e);
        }
        return body;
    }

    @Override
    protected final String getParams() {
        return String.format(Locale.ENGLISH, "user/%s/follow", userId);
    }
}
