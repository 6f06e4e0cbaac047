/*
 * POST request that asks for an invite email to be sent to a club member, with the path
 * "club/{clubId}/member/{memberId}/invite" and a body holding only the action name.
 */
package velrato.android.common.structure.domain.api.clubmember;

import android.net.Uri;

import java.util.Arrays;

import org.json.JSONObject;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.PostJsonRequest;

public final class ClubMemberInviteEmailRequest extends PostJsonRequest {

    public ClubMemberInviteEmailRequest(long clubId, long memberId) {
        this.clubId = clubId;
        this.memberId = memberId;
    }

    @Override
    protected final JSONObject getJsonBody() {
        try {
            JSONObject object = new JSONObject();
            // The action name is the whole body, so the server can tell this call apart from other
            // actions on the same invite path.
            object.put("action", "send_invite_email");
            return object;
        } catch (Throwable exception) {
            throw rethrow(exception);
        }
    }

    @Override
    protected final String getParams() {
        String it = String.format("club/%s/member/%s", Arrays.copyOf(new Object[]{
                Long.valueOf(this.clubId), Long.valueOf(this.memberId)
        }, 2));
        // appendPath encodes the segment and puts a slash before it, so club 7, member 42 gives
        // "club/7/member/42/invite".
        Uri.Builder builder = Uri.parse(it).buildUpon();
        // Unlike the invite code request, a single plain segment is added here, so appendPath is
        // enough.
        builder.appendPath("invite");
        it = builder.build().toString();
        return it;
    }

    @Override
    protected final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V1;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private final long clubId;
    private final long memberId;
}
