/*
 * Configures the shared JSON response parser to read a medical info reply into
 * MedicalInfoApiResponse, with MedicalInfoJsonModel as its model type.
 */
package velrato.android.virtuagym.structure.domain.api.coach.medical.response;

import velrato.android.common.structure.data.json.JsonResponseParser;
import velrato.android.virtuagym.structure.domain.api.coach.medical.jsonmodel.MedicalInfoJsonModel;

public final class MedicalInfoResponseType extends JsonResponseParser<MedicalInfoApiResponse, MedicalInfoJsonModel> {
    @Override
    protected final Class<MedicalInfoApiResponse> getResponseClass() {
        return MedicalInfoApiResponse.class;
    }
}
