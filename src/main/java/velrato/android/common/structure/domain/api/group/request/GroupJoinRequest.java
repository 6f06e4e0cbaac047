/*
 * Builds a PUT request that joins or leaves one group, with the group id in the path and the join
 * flag in a JSON body.
 */
package velrato.android.common.structure.domain.api.group.request;

import velrato.android.common.structure.data.api.request.PutJsonRequest;
import velrato.android.common.structure.data.logging.CrashReporter;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class GroupJoinRequest extends PutJsonRequest {
    private final boolean join;
    private final int groupId;

    public GroupJoinRequest(int groupId, boolean join) {
        this.groupId = groupId;
        this.join = join;
    }

    @Override
    protected final JSONObject getJsonBody() {
        JSONObject json = new JSONObject();
        try {
            // The flag is sent as the number 1 or 0, not as a JSON boolean, so leaving a group
            // sends {"join":0}.
            json.put("join", this.join ? 1 : 0);
        } catch (JSONException e) {
            // If put fails, the error is reported and the body is still returned, just without the
            // join field.
            CrashReporter.logException(e);
        }
        return json;
    }

    @Override
    protected final String getParams() {
        // An int formatted with %s gives plain digits, so group 42 gives group/42/join.
        return String.format(Locale.ENGLISH, "group/%s/join", groupId);
    }
}
