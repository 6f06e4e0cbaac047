/*
 * Builds a GET request, on API version V1, for one member's permissions within a club.
 */
package velrato.android.common.structure.domain.api.memberpermissions.request;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.GetRequest;

import java.util.Arrays;

public final class MemberPermissionsRequest extends GetRequest {
    private final long clubId;
    private final long memberId;

    public MemberPermissionsRequest(long clubId, long memberId) {
        this.clubId = clubId;
        this.memberId = memberId;
    }

    @Override
    protected final String getParams() {
        String format = "club/%s/member/%s/permissions";
        Object[] args = new Object[]{this.clubId, this.memberId};
        // Both longs format as plain decimals, so club 3 and member 15 give
        // club/3/member/15/permissions.
        String params = String.format(format, Arrays.copyOf(args, args.length));
        return params;
    }

    /**
     * This overrides the base version, so this endpoint is always called on V1.
     */
    @Override
    protected final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V1;
    }
}
