/*
 * POST request to a club's member collection at "club/{clubId}/member" under API version 1, with a
 * UserUpdateRequest given by the caller as its body.
 */
package velrato.android.common.structure.domain.api.clubmember;

import java.util.Arrays;

import org.json.JSONObject;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.PostJsonRequest;
import velrato.android.common.structure.domain.api.member.update.UserUpdateRequest;

public final class ClubMemberListRequest extends PostJsonRequest {

    public ClubMemberListRequest(long clubId, UserUpdateRequest requestBody) {
        super();

        this.clubId = clubId;
        this.body = requestBody;
    }

    @Override
    protected final JSONObject getJsonBody() {
        // The stored body is handed over by cast, with no copy and no new JSON built.
        return (JSONObject) this.body;
    }

    @Override
    protected final String getParams() {
        // Only the club id goes in the path, so club 7 gives "club/7/member".
        String it = String.format("club/%s/member", Arrays.copyOf(new Object[]{
                Long.valueOf(this.clubId)
        }, 1));
        return it;
    }

    @Override
    protected final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V1;
    }

    /**
     * Both values are final and set once in the constructor, so each request keeps one target club
     * and one body.
     */
    private final long clubId;
    private final UserUpdateRequest body;
}
