/*
 * Builds the JSON body for saving or updating an activity by filling the inherited JsonParams in
 * the constructor. Values are flattened on the way in: done becomes 1 or 0, duration becomes total
 * seconds, distance and speed become their plain values, and the exercise sets become three
 * parallel arrays. A JSONException while filling is passed to CrashReporter and not rethrown, so
 * the object may hold only the keys put before the failure.
 */
package velrato.android.common.structure.domain.api.activity.request;

import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.data.units.Distance;
import velrato.android.common.structure.data.units.Speed;
import velrato.android.common.structure.domain.api.JsonParams;
import velrato.android.common.structure.domain.model.workout.set.ExerciseSet;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.domain.units.Duration;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class ActivityRequest extends JsonParams {
    /**
     * Kept as a field as well as under act_inst_id, so holders can read it without going through
     * the JSON; it may be null.
     */
    public final Long activityInstanceId;

    public ActivityRequest(long activityId, Long activityInstanceId, int userId, Long planId, Long planInstanceId,
                    int order, DateTime timestamp, DateTime editTimestamp, boolean done, int kcal, Duration duration,
                    Distance distance, Speed speed, SetType setType,
                    List<ExerciseSet> exerciseSets, long steps, int activityRest, String externalId, String externalOrigin, String clientId,
                    boolean supersetWithNext) {

        // Assigned before the try, so it is set even when a put below throws.
        this.activityInstanceId = activityInstanceId;
        try {

            put("act_id", activityId);
            putOptional("act_inst_id", activityInstanceId);

            putOptional("user_id", userId);
            putOptional("plan_id", planId);
            putOptional("plan_inst_id", planInstanceId);
            putOptional("order", order);
            // Sent as 1 or 0, matching the int done field that ActivityJsonModel parses.
            put("done", done ? 1 : 0);
            putOptional("timestamp", timestamp);
            putOptional("timestamp_edit", editTimestamp);

            putOptional("kcal", kcal);
            // duration, distance and speed are dereferenced here, so none of them may be null.
            putOptional("duration", duration.totalSeconds());
            putOptional("distance", distance.value);
            putOptional("speed", speed.value);
            // True only for SECONDS; any other set type sends false.
            put("time_based", setType == SetType.SECONDS);
            JSONArray amounts = new JSONArray();
            JSONArray weights = new JSONArray();
            JSONArray rests = new JSONArray();
            // Index i of each array belongs to set i; two sets with amount, load and rest of (10,
            // 20, 60) and (8, 25, 90) give amounts [10, 8], weights [20, 25] and rests [60, 90].
            for (int i = 0; i < exerciseSets.size(); i++) {
                ExerciseSet exerciseSet = exerciseSets.get(i);
                amounts.put(exerciseSet.amount);
                weights.put(exerciseSet.load.value);
                rests.put(exerciseSet.rest);
            }
            // The set amounts are sent as repetitions or as seconds, depending on the set type
            if (setType == SetType.REPS) {
                put("reps", amounts);
            } else if (setType == SetType.SECONDS) {
                put("time_reps", amounts);
            }
            // weights and rest_sets are always sent, even for a set type other than REPS or
            // SECONDS, which sends neither reps nor time_reps.
            put("weights", weights);
            put("rest_sets", rests);
            putOptional("steps", steps);
            putOptional("rest_after_exercise", activityRest);
            putOptional("external_activity_id", externalId);
            putOptional("external_origin", externalOrigin);
            putOptional("client_id", clientId);
            put("superset_with_next_act", supersetWithNext);

        } catch (JSONException e) {
            // The constructor still returns normally after logging.
            CrashReporter.logException(e);
        }

    }
}
