/*
 * Holds a plan instance list response filled by PlanInstanceApiResponse$$JsonObjectMapper, and
 * exposes the list through getResult for code that sees only the BaseApiResponse type.
 */
package velrato.android.common.structure.domain.api.planinstance.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.planinstance.jsonmodel.PlanInstanceJsonModel;

import java.util.List;

/**
 * Response whose "result" holds the list of PlanInstanceJsonModel.
 */
@JsonObject
public class PlanInstanceApiResponse extends BaseApiResponse<PlanInstanceJsonModel> {
    /**
     * Null when the payload lacks "result" or its value is not an array; an empty array gives an
     * empty list.
     */
    @JsonField(name = "result")
    public List<PlanInstanceJsonModel> result;

    @Override
    public final List<PlanInstanceJsonModel> getResult() {
        return result;
    }
}
