/*
 * Supplies the JSON response parser for plan definitions by telling the shared JsonResponseParser
 * base to parse into PlanDefinitionApiResponse, with PlanDefinitionJsonModel as the item model
 * type.
 */
package velrato.android.common.structure.domain.api.plandefinition.response;

import velrato.android.common.structure.data.json.JsonResponseParser;
import velrato.android.common.structure.domain.api.plandefinition.jsonmodel.PlanDefinitionJsonModel;

public final class PlanDefinitionApiResponseType extends JsonResponseParser<PlanDefinitionApiResponse, PlanDefinitionJsonModel> {
    @Override
    protected final Class<PlanDefinitionApiResponse> getResponseClass() {
        return PlanDefinitionApiResponse.class;
    }
}
