/*
 * PUT request that sets a club member's "active" flag to 0, sent to the path
 * "club/{clubId}/member/{memberId}" under API version 1.
 */
package velrato.android.common.structure.domain.api.clubmember;

import java.util.Arrays;

import org.json.JSONObject;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.PutJsonRequest;

/**
 * No other fields go into the body, so only the active flag is sent.
 */
public final class ClubMemberDeactivateRequest extends PutJsonRequest {

    public ClubMemberDeactivateRequest(long clubId, long memberId) {
        this.clubId = clubId;
        this.memberId = memberId;
    }

    @Override
    protected final JSONObject getJsonBody() {
        try {
            JSONObject object = new JSONObject();
            // The flag is sent as the number 0, not as a JSON boolean.
            object.put("active", 0);
            return object;
        } catch (Throwable exception) {
            throw rethrow(exception);
        }
    }

    @Override

    protected final String getParams() {
        // Casting to Object autoboxes each long to a Long, so the output matches the Long.valueOf
        // form, e.g. club 7, member 42 gives "club/7/member/42".
        String it = String.format("club/%s/member/%s", Arrays.copyOf(new Object[]{
                (Object) this.clubId, (Object) this.memberId
        }, 2));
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
