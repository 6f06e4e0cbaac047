/*
 * Exposes the parsed "result" array of a plan definition response through getResult, so code that
 * holds only a BaseApiResponse can still reach the typed list of PlanDefinitionJsonModel.
 */
package velrato.android.common.structure.domain.api.plandefinition.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.plandefinition.jsonmodel.PlanDefinitionJsonModel;

import java.util.List;

/**
 * Response whose "result" holds the list of PlanDefinitionJsonModel.
 */
@JsonObject
public class PlanDefinitionApiResponse extends BaseApiResponse<PlanDefinitionJsonModel> {
    /**
     * Null until a mapper assigns it, so callers of getResult must handle a null list.
     */
    @JsonField(name = "result")
    public List<PlanDefinitionJsonModel> result;

    @Override
    public final List<PlanDefinitionJsonModel> getResult() {
        return result;
    }
}
