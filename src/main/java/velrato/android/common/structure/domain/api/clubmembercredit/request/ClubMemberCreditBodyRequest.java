/*
 * Describes the JSON PUT that adds credit for a club member, on API version V1. The body sent is
 * the ClubMemberCreditRequestBody itself. The path is built from the club id and carries the
 * member id as a query parameter.
 */
package velrato.android.common.structure.domain.api.clubmembercredit.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.PutJsonRequest;
import velrato.android.common.structure.domain.api.clubmembercredit.requestbody.ClubMemberCreditRequestBody;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import org.json.JSONObject;

public final class ClubMemberCreditBodyRequest extends PutJsonRequest {
    private final long clubId;
    private final ClubMemberCreditRequestBody requestBody;

    /**
     * Kotlin's null check rejects a null body at construction, because getJsonBody and getParams
     * both read it later.
     */
    public ClubMemberCreditBodyRequest(long clubId, ClubMemberCreditRequestBody clubMemberCreditRequestBody) {
        super();
        Intrinsics.checkParameterIsNotNull(clubMemberCreditRequestBody, "jsonRequestBody");
        this.clubId = clubId;
        this.requestBody = clubMemberCreditRequestBody;
    }

    @Override
    protected final JSONObject getJsonBody() {
        // The body is itself the JSON object, so whatever it holds is sent unchanged.
        return this.requestBody;
    }

    @Override
    protected final String getParams() {
        long memberId = this.requestBody.memberId;
        StringCompanionObject companion = StringCompanionObject.INSTANCE;
        // Only the club id fills the single placeholder; with clubId 42 this gives
        // "club/42/credit".
        String format = String.format("club/%s/credit", Arrays.copyOf(new Object[]{Long.valueOf(this.clubId), Long.valueOf(memberId)}, 2));
        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
        // The member id is taken from the body so the URL and the body agree; member 7 gives
        // "club/42/credit?member_id=7".
        String uri = Uri.parse(format).buildUpon().appendQueryParameter("member_id", String.valueOf(memberId)).build().toString();
        Intrinsics.checkExpressionValueIsNotNull(uri, "uri.toString()");
        return uri;
    }

    @Override
    protected final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V1;
    }
}
