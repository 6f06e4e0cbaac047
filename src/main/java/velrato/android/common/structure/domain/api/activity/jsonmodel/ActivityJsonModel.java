/*
 * Holds one activity instance for LoganSquare, with each public field bound to the JSON key in its
 * annotation. Boxed fields can hold null, while primitive ones cannot.
 */
package velrato.android.common.structure.domain.api.activity.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * One activity instance as the activity endpoints send it. Counts, weights and rests are per set, in set order.
 */
@JsonObject
public class ActivityJsonModel {
    @JsonField(name = "act_id")
    public int actId;

    @JsonField(name = "act_inst_id")
    public long actInstId;

    @JsonField(name = "user_id")
    public int userId;

    /**
     * planId and planInstId are Long, so an activity can carry null here, unlike the primitive ids
     * above.
     */
    @JsonField(name = "plan_id")
    public Long planId;

    @JsonField(name = "plan_inst_id")
    public Long planInstId;

    @JsonField(name = "order")
    public int order;

    @JsonField(name = "done")
    public int done;

    @JsonField(name = "deleted")
    public int deleted;

    /**
     * timestamp is a nullable Long, while timestampEdit is a primitive long and so can never be
     * null.
     */
    @JsonField(name = "timestamp")
    public Long timestamp;

    @JsonField(name = "timestamp_edit")
    public long timestampEdit;

    /**
     * kcal and steps may be null, but distance and speed are primitive floats.
     */
    @JsonField(name = "kcal")
    public Integer kcal;

    @JsonField(name = "duration")
    public long duration;

    @JsonField(name = "strength_duration")
    public int strengthDuration;

    @JsonField(name = "distance")
    public float distance;

    @JsonField(name = "speed")
    public float speed;

    @JsonField(name = "steps")
    public Integer steps;

    @JsonField(name = "time_based")
    public boolean timeBased;

    @JsonField(name = "reps")
    public List<Integer> reps;

    @JsonField(name = "time_reps")
    public List<Integer> timeReps;

    @JsonField(name = "weights")
    public List<Float> weights;

    @JsonField(name = "rest_sets")
    public List<Integer> restSets;

    /**
     * Both rest values are nullable Integers, unlike the per-set restSets list.
     */
    @JsonField(name = "rest_period")
    public Integer restPeriod;

    @JsonField(name = "rest_after_exercise")
    public Integer restAfterExercise;

    @JsonField(name = "note")
    public String note;

    @JsonField(name = "external_activity_id")
    public String externalActivityId;

    @JsonField(name = "external_origin")
    public String externalOrigin;

    @JsonField(name = "superset_with_next_act")
    public boolean supersetWithNextAct;
}
