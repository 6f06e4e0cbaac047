/*
 * POST request that creates a medical info record: it sends the prepared MedicalInfoJsonBody as
 * the body to the medical_info endpoint of API version 1, with the club id in the act_as_club
 * query parameter.
 */
package velrato.android.virtuagym.structure.domain.api.coach.medical.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.PostJsonRequest;
import velrato.android.virtuagym.structure.domain.api.coach.medical.body.MedicalInfoJsonBody;

import org.json.JSONObject;

public final class MedicalInfoCreateRequest extends PostJsonRequest {
    private long clubId;
    private MedicalInfoJsonBody body;

    public MedicalInfoCreateRequest(long clubId, MedicalInfoJsonBody body) {
        this.clubId = clubId;
        this.body = body;
    }

    @Override
    protected final JSONObject getJsonBody() {
        return body;
    }

    @Override
    protected final String getParams() {
        // Uri.Builder encodes the query value; club 42 gives medical_info?act_as_club=42.
        Uri builtUri = Uri.parse("medical_info").buildUpon()
                .appendQueryParameter("act_as_club", String.valueOf(clubId))
                .build();

        return builtUri.toString();
    }

    @Override
    protected final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V1;
    }
}
