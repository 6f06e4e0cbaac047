/*
 * Builds the JSON body for saving a plan definition, filling the keys in the constructor.
 * Top-level plan fields are put first, then act_days is built by buildActDays, which calls
 * buildDay for each day, which calls toActivityJson for each activity. A JSONException is sent to
 * CrashReporter instead of being thrown, so a failure leaves a request that is missing some keys
 * rather than no request at all.
 */
package velrato.android.common.structure.domain.api.plandefinition.request;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.domain.api.JsonParams;
import velrato.android.common.structure.domain.model.session.PlanDifficulty;
import velrato.android.common.structure.domain.model.session.PlanGoal;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.model.workout.set.ExerciseSet;
import velrato.android.common.structure.domain.model.workout.set.SetType;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class PlanDefinitionRequest extends JsonParams {
    public PlanDefinitionRequest(
        String name,
        PlanGoal goal,
        PlanDifficulty difficulty,
        long duration,
        int daysPerWeek,
        String description,
        List<String> equipmentKeys,
        List<List<Activity2>> actDays
    ) {
        // If one put throws, none of the later keys are added. The request keeps only the keys put
        // before the failure, and the error is merely logged.
        try {
            put("name", name);
            // goal and difficulty are sent as their ids. Both must be non-null, because a
            // NullPointerException here is not caught by the JSONException handler.
            put("goal", goal.getId());
            put("difficulty", difficulty.getId());
            put("duration", duration);
            put("days_per_week", daysPerWeek);
            put("description", description);
            put("equipment_keys", new JSONArray(equipmentKeys));
            put("act_days", buildActDays(actDays));
        } catch (JSONException e) {
            CrashReporter.logException(e);
        }
    }
    @NonNull
    private static JSONArray buildActDays(List<List<Activity2>> actDays) {
        JSONArray days = new JSONArray();
        // actDays must be non-null. Each inner list becomes one array, in the same order.
        int dayCount = actDays.size();
        int day = 0;
        while (day < dayCount) {
            days.put(buildDay(actDays.get(day)));
            day++;
        }

        return days;
    }

    @NonNull
    private static JSONArray buildDay(List<Activity2> activities) {
        JSONArray activitiesArray = new JSONArray();
        for (int i = 0; i < activities.size(); i++) {
            JsonParams activityJson = toActivityJson(activities.get(i));
            // An activity whose conversion failed is left out, so a day's array can be shorter
            // than its activity list.
            if (activityJson != null) {
                activitiesArray.put(activityJson);
            }
        }

        return activitiesArray;
    }

    @Nullable
    private static JsonParams toActivityJson(Activity2 activity) {
        try {
            JsonParams activityJson = new JsonParams();

            activityJson.put("act_id", activity.activityDefinitionId);
            // The edit time is sent in seconds, and so is the duration below.
            activityJson.put("timestamp_edit", activity.lastModified.getSeconds());
            activityJson.putOptional("duration", Integer.valueOf(activity.duration.totalSeconds()));

            JSONArray amount = new JSONArray();
            JSONArray rest = new JSONArray();
            List<ExerciseSet> sets = activity.sets;
            // The amount and rest arrays are parallel, with index i of each taken from set i. For
            // example, sets of (10, 60) and (8, 90) give amount [10,8] and rest [60,90].
            for (int i = 0; i < sets.size(); i++) {
                ExerciseSet set = sets.get(i);
                amount.put(set.amount);
                rest.put(set.rest);
            }

            SetType setType = activity.setType;
            // The amounts go under "reps" for REPS and under "time_reps" for SECONDS. Any other
            // set type sends no amount key, only time_based=false and rest_sets.
            activityJson.put("time_based", setType == SetType.SECONDS);
            if (setType == SetType.REPS) {
                activityJson.put("reps", amount);
            } else if (setType == SetType.SECONDS) {
                activityJson.put("time_reps", amount);
            }
            activityJson.put("rest_sets", rest);
            activityJson.putOptional("rest_after_exercise", activity.restPeriodAfterExercise);
            activityJson.put("superset_with_next_act", activity.supersetWithNext);

            return activityJson;
        } catch (JSONException e) {
            // Returning null tells buildDay to skip this activity instead of stopping the whole
            // day.
            CrashReporter.logException(e);
            return null;
        }
    }
}
