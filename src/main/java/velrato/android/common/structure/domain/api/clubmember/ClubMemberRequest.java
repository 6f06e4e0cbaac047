/*
 * POST request for a single club member at "club/{clubId}/member/{memberId}" under API version 1,
 * sending a UserUpdateRequest from the caller as the body.
 */
package velrato.android.common.structure.domain.api.clubmember;

import java.util.Arrays;

import org.json.JSONObject;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.PostJsonRequest;
import velrato.android.common.structure.domain.api.member.update.UserUpdateRequest;

public final class ClubMemberRequest extends PostJsonRequest {

    public ClubMemberRequest(long clubId, long memberId, UserUpdateRequest requestBody) {
        super();

        this.clubId = clubId;
        this.memberId = memberId;
        this.body = requestBody;
    }

    @Override
    protected final JSONObject getJsonBody() {
        // The body is returned by cast, exactly as the constructor stored it.
        return (JSONObject) this.body;
    }

    @Override
    protected final String getParams() {
        // Club id comes first, then member id, so club 7 and member 42 give "club/7/member/42".
        String it = String.format("club/%s/member/%s", Arrays.copyOf(new Object[]{
                Long.valueOf(this.clubId), Long.valueOf(this.memberId)
        }, 2));
        return it;
    }

    @Override
    protected final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V1;
    }

    /**
     * The fields are declared in a different order from the constructor's parameters; the path is
     * still built club id first.
     */
    private final long memberId;
    private final long clubId;
    private final UserUpdateRequest body;
}
