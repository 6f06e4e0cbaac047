/*
 * Exercises ActivitySummary and Activity2 without a database: adding sets and deriving duration,
 * choosing rep counts, normalising set types, and detecting heart-rate data from an external
 * origin. The activity factory builds definition 7 for user 3 with the given set type and a
 * mutable copy of the sets. The definition factory runs a JSON model through
 * ActivityDefinitionMapper, and that model's durations list supplies per-set rep counts.
 */
package velrato.android.common.structure.domain.model.activitysummary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.common.structure.data.units.Weight;
import velrato.android.common.structure.data.units.WeightUnit;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.common.structure.domain.model.workout.set.ExerciseSet;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.domain.units.Duration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivitySummaryTest {

    static Activity2 activity(SetType setType, ExerciseSet... sets) {
        // The sets are copied into an ArrayList because addSet and prepareSets change the list; a
        // fixed-size list from Arrays.asList would refuse additions.
        return new Activity2(null, null, 7L, 3, 30, 0, Duration.ZERO, false, 0, null, null, null, null, null, null,
                null, 1, DateTime.now(), DateTime.ofMillis(0), new ArrayList<>(Arrays.asList(sets)), setType, null,
                null, null, false, "uuid", false, false);
    }

    static ActivityDefinition definition(List<Integer> durations) {
        ActivityDefinitionJsonModel json = new ActivityDefinitionJsonModel();
        json.id = 7L;
        json.name = "Squat";
        json.type = 1;
        json.difficulty = 1;
        json.met = 5f;
        // A null list means the definition offers no rep counts.
        json.durations = durations;
        return new ActivityDefinitionMapper().fromJsonModels(Collections.singletonList(json)).get(0);
    }

    @Test
    public void addingASetDerivesTheDurationAndMarksTheActivityChanged() {
        Weight kg = new Weight(20f, WeightUnit.KG);
        // Starts with one 10-rep set at 20 kg with 30 s rest.
        ActivitySummary summary = new ActivitySummary(activity(SetType.REPS, new ExerciseSet(10, kg, SetType.REPS, 30)), definition(null));

        summary.addSet(new ExerciseSet(30, kg, SetType.SECONDS, 15));

        // 10 reps of 4 s with 30 s rest, then 30 s with 15 s rest
        assertEquals(115, summary.getDuration().totalSeconds());
        // Adding a set flags the underlying activity as changed.
        assertTrue(summary.getWorkout().dirty);
        assertEquals(2, summary.getSetCount());
    }

    @Test
    public void repCountsComeFromTheWorkoutThenTheDefinitionThenThirty() {
        // Set 0 has 12 reps, and the definition lists 15 and then 9.
        ActivitySummary summary = new ActivitySummary(activity(SetType.REPS, new ExerciseSet(12, null, SetType.REPS, 0)),
                definition(Arrays.asList(15, 9)));

        // Index 0 uses the workout's 12 over the definition's 15; index 1 has no set and uses the
        // definition's 9; index 2 has neither, so it gets 30.
        assertEquals(12, summary.getRepCount(0));
        assertEquals(9, summary.getRepCount(1));
        assertEquals(30, summary.getRepCount(2));
    }

    @Test
    public void preparedSetsAllTakeTheActivitysSetType() {
        // The activity is SECONDS while its first set is REPS.
        Activity2 activity = activity(SetType.SECONDS, new ExerciseSet(10, null, SetType.REPS, 20), new ExerciseSet(40, null, SetType.SECONDS, 20));

        activity.prepareSets();

        // Only the type is rewritten; amount 10 and rest 20 stay.
        assertEquals(SetType.SECONDS, activity.sets.get(0).type);
        assertEquals(10, activity.sets.get(0).amount);
        assertEquals(20, activity.sets.get(0).rest);
    }

    @Test
    public void onlyAHeartRateOfANeoHealthDeviceCounts() {
        Activity2 activity = activity(SetType.REPS);
        ActivitySummary summary = new ActivitySummary(activity, definition(null));
        // With no external origin set, the check is false.
        assertFalse(summary.isNeoHealthHeartRate());

        activity.externalOrigin = Activity2.ExternalOrigin.NEO_HEALTH_GO.getExternalOrigin();
        activity.externalActivityId = "steps";
        // The origin alone is not enough; the external activity id must also be heart_rate.
        assertFalse(summary.isNeoHealthHeartRate());
        activity.externalActivityId = "heart_rate";
        assertTrue(summary.isNeoHealthHeartRate());
        // The technical name maps back to the same origin.
        assertEquals(Activity2.ExternalOrigin.NEO_HEALTH_GO, Activity2.ExternalOrigin.fromTechnicalName("neo_health_go"));
    }
}
