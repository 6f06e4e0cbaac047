/*
 * The response body whose "result" list its mapper fills from the JSON "result" array; every other
 * key belongs to BaseApiResponse.
 */
package velrato.android.virtuagym.structure.domain.api.coach.client.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.virtuagym.structure.domain.api.coach.client.jsonmodel.CoachClientJsonModel;

import java.util.List;

/**
 * Response whose "result" holds the list of CoachClientJsonModel.
 */
@JsonObject
public class CoachClientApiResponse extends BaseApiResponse<CoachClientJsonModel> {
    @JsonField(name = "result")
    public List<CoachClientJsonModel> result;

    /**
     * Returns the field exactly as the mapper left it: null, not empty, when the JSON had no
     * "result" array.
     */
    @Override
    public final List<CoachClientJsonModel> getResult() {
        return result;
    }
}
