/*
 * Supplies the JSON response parser for plan instances by telling the JsonResponseParser base to
 * parse into PlanInstanceApiResponse, with PlanInstanceJsonModel as the item type.
 */
package velrato.android.common.structure.domain.api.planinstance.response;

import velrato.android.common.structure.data.json.JsonResponseParser;
import velrato.android.common.structure.domain.api.planinstance.jsonmodel.PlanInstanceJsonModel;

public final class PlanInstanceApiResponseType extends JsonResponseParser<PlanInstanceApiResponse, PlanInstanceJsonModel> {

    @Override
    protected final Class<PlanInstanceApiResponse> getResponseClass() {
        return PlanInstanceApiResponse.class;
    }
}
