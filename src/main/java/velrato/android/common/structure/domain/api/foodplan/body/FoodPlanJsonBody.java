/*
 * Builds the JSON object sent when a food plan is saved. It copies each FoodPlan field under a
 * snake_case key. Date and timestamp fields go out as seconds through getSeconds, and the
 * preferred weight goes out as its plain value.
 */
package velrato.android.common.structure.domain.api.foodplan.body;

import velrato.android.common.structure.domain.api.JsonParams;
import velrato.android.common.structure.domain.model.foodplan.FoodPlan;

import org.json.JSONException;

public class FoodPlanJsonBody extends JsonParams {

    public FoodPlanJsonBody(FoodPlan foodPlan) {
        // If a put throws JSONException, the error is only printed, and the body keeps just the
        // keys put before the failing one.
        try {
            put("diet_id", foodPlan.dietId);
            put("pref_weight", foodPlan.prefWeight.value);
            put("calories", foodPlan.calories);
            put("protein", foodPlan.protein);
            put("fats", foodPlan.fats);
            put("carbs", foodPlan.carbs);
            put("daily_need", foodPlan.dailyNeed);
            // Only JSONException is caught, so a null date or timestamp throws
            // NullPointerException out of the constructor.
            put("start_date", foodPlan.startDate.getSeconds());
            put("end_date", foodPlan.endDate.getSeconds());
            put("workhours", foodPlan.workhours);
            put("workdays", foodPlan.workdays);
            put("sleeptime", foodPlan.sleeptime);
            put("active_type", foodPlan.activeType);
            put("work_type", foodPlan.workType);
            put("timestamp_created", foodPlan.timestampCreated.getSeconds());
            put("timestamp_edit", foodPlan.timestampEdit.getSeconds());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
