/*
 * Fetches and saves food plans. fetchFoodPlans runs a sync GET and maps the response first with
 * ResponseMapper on foodPlanResponse, then with JsonListMapper on foodPlanMapper, to give a list
 * of FoodPlan. saveFoodPlan sends one plan as a JSON PUT body and returns the raw
 * TimestampedResponse. Both public fields are used only by fetchFoodPlans.
 */
package velrato.android.common.structure.domain.api.foodplan.repository;

import velrato.android.common.structure.data.api.batch.ApiBatchLoader;
import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.json.ResponseMapper;
import velrato.android.common.structure.domain.api.foodplan.body.FoodPlanJsonBody;
import velrato.android.common.structure.domain.api.foodplan.response.FoodPlanResponseType;
import velrato.android.common.structure.domain.api.foodplan.sync.FoodPlanBodyRequest;
import velrato.android.common.structure.domain.api.foodplan.sync.FoodPlanSyncRequest;
import velrato.android.common.structure.domain.model.foodplan.FoodPlan;
import velrato.android.common.structure.domain.model.foodplan.FoodPlanList;

import java.util.List;

import rx.Single;

public class FoodPlanApi extends ApiBatchLoader {

    public FoodPlanResponseType foodPlanResponse;
    public FoodPlanList foodPlanMapper;

    /**
     * The request asks only for plans changed since the last FOOD_PLAN sync time.
     */
    public Single<List<FoodPlan>> fetchFoodPlans() {
        FoodPlanSyncRequest request = new FoodPlanSyncRequest();

        return execute(request)
                .map(new ResponseMapper(foodPlanResponse))
                .map(new JsonListMapper(foodPlanMapper));
    }

    /**
     * The JSON body is built as soon as this method is called, not when the Single is subscribed.
     */
    public Single<TimestampedResponse> saveFoodPlan(FoodPlan foodPlan) {
        FoodPlanJsonBody body = new FoodPlanJsonBody(foodPlan);
        FoodPlanBodyRequest request = new FoodPlanBodyRequest(body);

        return execute(request);
    }
}
