/*
 * Holds food-plan entries in a public list read from the "result" key and returns that list from
 * the getResult override, so code that works with BaseApiResponse can reach it.
 */
package velrato.android.common.structure.domain.api.foodplan.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.foodplan.jsonmodel.FoodPlanJsonModel;

import java.util.List;

/**
 * Response whose "result" holds the list of FoodPlanJsonModel.
 */
@JsonObject
public class FoodPlanApiResponse extends BaseApiResponse<FoodPlanJsonModel> {
    @JsonField(name = "result")
    public List<FoodPlanJsonModel> result;

    @Override
    public final List<FoodPlanJsonModel> getResult() {
        // Returns the field itself, not a copy.
        return result;
    }
}
