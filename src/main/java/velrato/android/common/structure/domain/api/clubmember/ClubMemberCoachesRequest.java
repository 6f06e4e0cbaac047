/*
 * PUT request that assigns a coach to a club member: the club and member ids form the path
 * "club/{clubId}/member/{memberId}/coaches" and the body carries the coach's member id.
 */
package velrato.android.common.structure.domain.api.clubmember;

import java.util.Arrays;

import org.json.JSONObject;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.PutJsonRequest;

public final class ClubMemberCoachesRequest extends PutJsonRequest {

    public ClubMemberCoachesRequest(long clubId, long memberId, long coachMemberId) {
        this.clubId = clubId;
        this.memberId = memberId;
        this.coachMemberId = coachMemberId;
    }

    @Override
    protected final JSONObject getJsonBody() {
        try {
            JSONObject object = new JSONObject();
            // JSONObject.put declares a checked JSONException, which the catch below passes on
            // through rethrow.
            object.put("coach_member_id", this.coachMemberId);
            return object;
        } catch (Throwable exception) {
            throw rethrow(exception);
        }
    }

    @Override
    protected final String getParams() {
        // The ids are formatted in decimal, so club 7 and member 42 give
        // "club/7/member/42/coaches".
        String it = String.format("club/%s/member/%s/coaches", Arrays.copyOf(new Object[]{
                Long.valueOf(this.clubId), Long.valueOf(this.memberId)
        }, 2));
        return it;
    }

    @Override
    protected final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V1;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves unchanged; the
        // RuntimeException return type only lets callers write "throw rethrow(...)".
        throw (T) throwable;
    }

    private final long clubId;
    private final long memberId;
    private final long coachMemberId;
}
