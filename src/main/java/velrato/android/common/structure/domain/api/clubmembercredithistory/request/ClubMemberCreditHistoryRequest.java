/*
 * Describes the V1 GET for the credit history of one service type of a club member; the whole
 * address sits in the path, with no query parameters.
 */
package velrato.android.common.structure.domain.api.clubmembercredithistory.request;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.GetRequest;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class ClubMemberCreditHistoryRequest extends GetRequest {
    private final long clubId;
    private final long memberId;
    private final String serviceType;

    /**
     * serviceType is formatted into the path, so the Kotlin check throws on null before any field
     * is set.
     */
    public ClubMemberCreditHistoryRequest(long clubId, long memberId, String serviceType) {
        super();
        Intrinsics.checkParameterIsNotNull(serviceType, "serviceType");
        this.clubId = clubId;
        this.memberId = memberId;
        this.serviceType = serviceType;
    }

    @Override
    protected final String getParams() {
        StringCompanionObject companion = StringCompanionObject.INSTANCE;
        // Fills the three placeholders in order: club 42, member 7 and service type "gym" give
        // "club/42/member/7/credit/gym/history", with the service type inserted as-is and not
        // URL-encoded.
        String format = String.format("club/%s/member/%s/credit/%s/history", Arrays.copyOf(new Object[]{Long.valueOf(this.clubId), Long.valueOf(this.memberId), this.serviceType}, 3));
        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
        return format;
    }

    @Override
    protected final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V1;
    }
}
