/*
 * PUT request that replaces an existing medical info record: the guid selects the record in the
 * path, the club goes into act_as_club, and the same MedicalInfoJsonBody type used for creation is
 * sent as the body, against API version 1.
 */
package velrato.android.virtuagym.structure.domain.api.coach.medical.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.PutJsonRequest;
import velrato.android.virtuagym.structure.domain.api.coach.medical.body.MedicalInfoJsonBody;

import org.json.JSONObject;

public final class MedicalInfoUpdateRequest extends PutJsonRequest {
    private long clubId;
    private String guid;
    private MedicalInfoJsonBody body;

    public MedicalInfoUpdateRequest(long clubId, String guid, MedicalInfoJsonBody body) {
        this.clubId = clubId;
        this.guid = guid;
        this.body = body;
    }

    @Override
    protected final JSONObject getJsonBody() {
        return body;
    }

    @Override
    protected final String getParams() {
        // Compared with the create request only the guid segment is added; guid abc and club 7
        // give medical_info/abc?act_as_club=7.
        Uri builtUri = Uri.parse("medical_info").buildUpon().appendPath(guid)
                .appendQueryParameter("act_as_club", String.valueOf(clubId))
                .build();

        return builtUri.toString();
    }

    @Override
    protected final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V1;
    }
}
