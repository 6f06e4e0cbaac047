/*
 * GET request for a club member's invite code, building the path
 * "club/{clubId}/member/{memberId}/invite/code" under API version 1.
 */
package velrato.android.common.structure.domain.api.clubmember;

import android.net.Uri;

import java.util.Arrays;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.GetRequest;

public final class ClubMemberInviteCodeRequest extends GetRequest {

    public ClubMemberInviteCodeRequest(long clubId, long memberId) {
        this.clubId = clubId;
        this.memberId = memberId;
    }

    @Override
    protected final String getParams() {
        String format = String.format("club/%s/member/%s", Arrays.copyOf(new Object[]{
                Long.valueOf(this.clubId), Long.valueOf(this.memberId)
        }, 2));

        // The formatted string is parsed as a relative URI so further segments can be added to its
        // path.
        Uri.Builder builder = Uri.parse(format).buildUpon();
        // The encoded variant keeps the slash, so both segments come out as written: club 7,
        // member 42 gives "club/7/member/42/invite/code".
        builder.appendEncodedPath("invite/code");
        Uri uri = builder.build();
        String it = uri.toString();
        return it;
    }

    @Override
    protected final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V1;
    }

    private final long clubId;
    private final long memberId;
}
