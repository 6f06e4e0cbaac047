/*
 * Describes the V1 GET for a member's credits in a club: the path holds the club id, and the query
 * names the member and sets include_unused_services to 1.
 */
package velrato.android.common.structure.domain.api.clubmembercredit.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.GetRequest;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class ClubMemberCreditRequest extends GetRequest {
    private final long clubId;
    private final long memberId;

    public ClubMemberCreditRequest(long clubId, long memberId) {
        this.clubId = clubId;
        this.memberId = memberId;
    }

    @Override
    protected final String getParams() {
        StringCompanionObject companion = StringCompanionObject.INSTANCE;
        // Only the first argument fills the single placeholder, which gives "club/42/credit" for
        // club 42.
        String format = String.format("club/%s/credit", Arrays.copyOf(new Object[]{Long.valueOf(this.clubId), Long.valueOf(this.memberId)}, 2));
        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
        // Uri.Builder appends the parameters in order, so member 7 yields
        // "club/42/credit?member_id=7&include_unused_services=1".
        String uri = Uri.parse(format).buildUpon().appendQueryParameter("member_id", "" + this.memberId).appendQueryParameter("include_unused_services", "1").build().toString();
        Intrinsics.checkExpressionValueIsNotNull(uri, "uri.toString()");
        return uri;
    }

    @Override
    protected final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V1;
    }
}
