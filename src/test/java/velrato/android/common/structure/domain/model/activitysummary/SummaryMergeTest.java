/*
 * Covers how an earlier workout feeds a new one. The merge function copies scaled weights into the
 * summary's sets, the filter picks which earlier workout may serve, and the loader joins a stored
 * instance with its stored definition. The merge and filter tests need no stored rows. The loader
 * test saves a definition and an instance through the rule's database and wires the loader's
 * readers by hand.
 */
package velrato.android.common.structure.domain.model.activitysummary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import velrato.android.common.TestApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.data.units.Weight;
import velrato.android.common.structure.data.units.WeightUnit;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.db.DomainDatabaseRule;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionDao;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionRepository;
import velrato.android.common.structure.domain.db.activityexercise.ActivityCacheHolder;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.model.activity.ActivityInstanceMapper;
import velrato.android.common.structure.domain.model.workout.set.ExerciseSet;
import velrato.android.common.structure.domain.model.workout.set.SetType;

import java.util.Arrays;
import java.util.Collections;

import static velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceStorageTest.activity;
import static velrato.android.common.structure.domain.model.activitysummary.ActivitySummaryTest.definition;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class SummaryMergeTest {

    @Rule
    public DomainDatabaseRule database = new DomainDatabaseRule();

    /**
     * A zero load, which counts as no weight in both the filter and the merge.
     */
    private static final Weight NONE = new Weight(0f, WeightUnit.KG);

    @Test
    public void previousWeightsAreScaledToTheNewRepsAndSnappedToHalves() {
        Activity2 previous = activity(7L, 42, 1, DateTime.now(), true,
                new ExerciseSet(10, new Weight(60f, WeightUnit.KG), SetType.REPS, 60));
        ActivitySummary summary = new ActivitySummary(activity(7L, 42, 2, DateTime.now(), false,
                new ExerciseSet(5, NONE, SetType.REPS, 45), new ExerciseSet(12, NONE, SetType.REPS, 30)), definition(null));

        // Merges the earlier 10-rep set at 60 kg into the summary's sets by position.
        new ExerciseSetMerger().new SetMergeFunction(summary).call(previous);

        // 60 kg for 10 reps is about 68.5 kg for 5; the second set has no earlier counterpart
        assertEquals(68.5f, summary.getSet(0).load.value, 0f);
        // The new set keeps its own 45 s rest; only the load is taken over.
        assertEquals(45, summary.getSet(0).rest);
        // There is no earlier set 1, so the zero load stays.
        assertEquals(0f, summary.getSet(1).load.value, 0f);
        // With no earlier workout the same summary instance is returned unchanged.
        assertSame(summary, new ExerciseSetMerger().new SetMergeFunction(summary).call(null));
    }

    @Test
    public void onlyARepWorkoutWithALoadedSetServesAsPrevious() {
        WorkoutFilter filter = new WorkoutFilter(new ExerciseSetMerger());
        // This set is loaded but timed, and the SECONDS set type rules it out.
        Activity2 timed = activity(7L, 42, 1, DateTime.now(), true, new ExerciseSet(30, new Weight(10f, WeightUnit.KG), SetType.SECONDS, 0));
        timed.setType = SetType.SECONDS;
        Activity2 unloaded = activity(7L, 42, 2, DateTime.now(), true, new ExerciseSet(10, NONE, SetType.REPS, 0));
        Activity2 loaded = activity(7L, 42, 3, DateTime.now(), true, new ExerciseSet(10, new Weight(20f, WeightUnit.KG), SetType.REPS, 0));

        // Of the three, only the last is a rep workout with a nonzero load, and that very instance
        // is returned.
        assertSame(loaded, filter.call(Arrays.asList(timed, unloaded, loaded)));
        // When no workout qualifies, the filter gives null.
        assertNull(filter.call(Collections.singletonList(unloaded)));
    }

    @Test
    public void loaderCombinesTheStoredInstanceWithItsDefinition() {
        // Stores definition 7 with rep counts 12 and 10 so the loader can find it.
        ActivityDefinitionDao.saveDefinitions(Collections.singletonList(definition(Arrays.asList(12, 10)))).toBlocking().value();
        Activity2 squat = activity(7L, 42, 1, DateTime.now(), true, new ExerciseSet(10, NONE, SetType.REPS, 60));
        ActivityInstanceWriter.save(squat).toBlocking().value();
        ActivityLoader loader = new ActivityLoader();
        loader.workoutDb = new ActivityInstanceReader();
        loader.workoutDb.settings = new UserProfile();
        loader.workoutDb.activityInstanceMapper = new ActivityInstanceMapper();
        loader.activityDefinitionDb = new ActivityDefinitionRepository();
        loader.setDb = new ActivityCacheHolder();

        // Loads by the id that save assigned to squat.
        ActivitySummary summary = loader.load(squat.id).toBlocking().value();

        assertEquals(squat.id, summary.getWorkout().id);
        assertEquals("Squat", summary.getName());
        // Index 1 has no set and takes the definition's 10, while index 0 below takes the set's 10
        // over the definition's 12.
        assertEquals(10, summary.getRepCount(1));
        assertEquals(10, summary.getRepCount(0));
    }
}
