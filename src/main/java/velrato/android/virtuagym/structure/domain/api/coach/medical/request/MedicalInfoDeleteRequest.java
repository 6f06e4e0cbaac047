/*
 * DELETE request for one medical info record, addressed by its guid in the path and its club in
 * act_as_club, against API version 1; it sends no body and reads both values from the record only
 * when getParams runs.
 */
package velrato.android.virtuagym.structure.domain.api.coach.medical.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.DeleteRequest;
import velrato.android.virtuagym.structure.domain.medical.MedicalInfo;

public final class MedicalInfoDeleteRequest extends DeleteRequest {
    private MedicalInfo medicalInfo;

    public MedicalInfoDeleteRequest(MedicalInfo medicalInfo) {
        this.medicalInfo = medicalInfo;
    }

    @Override
    protected final String getParams() {
        // appendPath encodes the guid as one path segment; guid abc with club 7 gives
        // medical_info/abc?act_as_club=7.
        Uri uri = Uri.parse("medical_info").buildUpon().appendPath(medicalInfo.guid)
                .appendQueryParameter("act_as_club", String.valueOf(medicalInfo.clubId))
                .build();

        return uri.toString();
    }

    @Override
    protected final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V1;
    }
}
