/*
 * The response body whose "result" list is filled by its LoganSquare mapper; all other keys are
 * handled as BaseApiResponse fields.
 */
package velrato.android.virtuagym.structure.domain.api.coach.medical.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.virtuagym.structure.domain.api.coach.medical.jsonmodel.MedicalInfoJsonModel;

import java.util.List;

/**
 * Response whose "result" holds the list of MedicalInfoJsonModel.
 */
@JsonObject
public class MedicalInfoApiResponse extends BaseApiResponse<MedicalInfoJsonModel> {
    @JsonField(name = "result")
    public List<MedicalInfoJsonModel> result;

    /**
     * Gives back the mapped field unchanged; it is null, not an empty list, when the JSON had no
     * "result" array.
     */
    @Override
    public final List<MedicalInfoJsonModel> getResult() {
        return result;
    }
}
