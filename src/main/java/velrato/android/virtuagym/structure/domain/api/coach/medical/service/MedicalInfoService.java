/*
 * Exposes the medical info API as RxJava Single calls built on ApiBatchLoader.execute. Reading
 * runs the sync request, parses the reply with responseType and converts the parsed models into
 * MedicalInfo objects with modelConverter; create, update and delete return the
 * TimestampedResponse without further mapping. Only getMedicalInfo uses the two public fields, and
 * it reads them without a null check, so they must be set before it runs.
 */
package velrato.android.virtuagym.structure.domain.api.coach.medical.service;

import velrato.android.common.structure.data.api.batch.ApiBatchLoader;
import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.json.ResponseMapper;
import velrato.android.virtuagym.structure.domain.api.coach.medical.body.MedicalInfoJsonBody;
import velrato.android.virtuagym.structure.domain.api.coach.medical.request.MedicalInfoCreateRequest;
import velrato.android.virtuagym.structure.domain.api.coach.medical.request.MedicalInfoDeleteRequest;
import velrato.android.virtuagym.structure.domain.api.coach.medical.request.MedicalInfoSyncRequest;
import velrato.android.virtuagym.structure.domain.api.coach.medical.request.MedicalInfoUpdateRequest;
import velrato.android.virtuagym.structure.domain.api.coach.medical.response.MedicalInfoResponseType;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;
import velrato.android.virtuagym.structure.domain.medical.MedicalInfo;
import velrato.android.virtuagym.structure.domain.medical.MedicalInfoTable;

import java.util.List;

import rx.Single;

public final class MedicalInfoService extends ApiBatchLoader {

    public MedicalInfoResponseType responseType;
    public MedicalInfoTable modelConverter;

    public final Single<List<MedicalInfo>> getMedicalInfo(UserProfile userProfile) {
        // parentId is unboxed with longValue(), so a profile without one throws a
        // NullPointerException here, before any request is built.
        return this.execute(new MedicalInfoSyncRequest(userProfile.timestamp, userProfile.parentId.longValue()))
                .map(new ResponseMapper(this.responseType))
                .map(new JsonListMapper(this.modelConverter));
    }

    public final Single<TimestampedResponse> createMedicalInfo(MedicalInfo medicalInfo) {
        // The body comes from the static MedicalInfoTable.toListItem, so this path does not depend
        // on the modelConverter field.
        MedicalInfoJsonBody jsonBody = MedicalInfoTable.toListItem(medicalInfo);

        return this.execute(new MedicalInfoCreateRequest(medicalInfo.clubId, jsonBody));
    }

    public final Single<TimestampedResponse> updateMedicalInfo(MedicalInfo medicalInfo) {
        MedicalInfoJsonBody jsonBody = MedicalInfoTable.toListItem(medicalInfo);

        // Update needs the record's guid for its path as well as its club id.
        return this.execute(new MedicalInfoUpdateRequest(medicalInfo.clubId, medicalInfo.guid, jsonBody));
    }

    public final Single<TimestampedResponse> deleteMedicalInfo(MedicalInfo medicalInfo) {
        // The delete request takes the whole record and reads its guid and club id itself.
        return this.execute(new MedicalInfoDeleteRequest(medicalInfo));
    }

}
