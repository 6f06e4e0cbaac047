/*
 * Binds the generic JSON response parser to FoodPlanApiResponse, so parsing a food plan response
 * is typed on FoodPlanJsonModel items.
 */
package velrato.android.common.structure.domain.api.foodplan.response;

import velrato.android.common.structure.data.json.JsonResponseParser;
import velrato.android.common.structure.domain.api.foodplan.jsonmodel.FoodPlanJsonModel;

public final class FoodPlanResponseType extends JsonResponseParser<FoodPlanApiResponse, FoodPlanJsonModel> {
    @Override
    protected final Class<FoodPlanApiResponse> getResponseClass() {
        return FoodPlanApiResponse.class;
    }
}
