/*
 * PUT request to "food/plan" whose JSON body is the given FoodPlanJsonBody. getJsonBody returns
 * that body object itself, so it is a JSONObject.
 */
package velrato.android.common.structure.domain.api.foodplan.sync;

import velrato.android.common.structure.data.api.request.PutJsonRequest;
import velrato.android.common.structure.domain.api.foodplan.body.FoodPlanJsonBody;

import org.json.JSONObject;

public class FoodPlanBodyRequest extends PutJsonRequest {

    private FoodPlanJsonBody body;

    public FoodPlanBodyRequest(FoodPlanJsonBody body) {
        this.body = body;
    }

    @Override
    protected JSONObject getJsonBody() {
        return body;
    }

    @Override
    protected String getParams() {
        return "food/plan";
    }
}
