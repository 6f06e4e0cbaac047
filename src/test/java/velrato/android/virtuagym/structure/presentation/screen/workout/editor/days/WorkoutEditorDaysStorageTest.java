/*
 * Tests how the workout editor's day lists and the plan model read and change a stored plan, using
 * the database the rule gives each test. storePlan inserts three activity definitions and saves a
 * two-day plan whose first day links Squat to Lunge. days() reads the plan back through
 * RetrieveInteractor as rows keyed by day. model() builds a WorkoutModel whose repositories,
 * reader and mappers are all set by hand. Each test stores its own plan, changes it through the
 * model, then reads it again from storage to check the result.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.days;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import velrato.android.common.TestApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.db.DomainDatabaseRule;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader;
import velrato.android.common.structure.domain.db.grouping.PlanRepository;
import velrato.android.common.structure.domain.db.grouping.SessionDatabaseWriter;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.model.activity.ActivityInstanceMapper;
import velrato.android.common.structure.domain.model.activitysummary.ActivityRepository;
import velrato.android.common.structure.domain.model.session.Plan;
import velrato.android.common.structure.domain.model.session.PlanDifficulty;
import velrato.android.common.structure.domain.model.session.PlanGoal;
import velrato.android.common.structure.domain.model.session.PlanMapper;
import velrato.android.common.structure.domain.units.Duration;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.resource.AndroidResourceProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The workout editor's days as the editor reads and writes them in the plan's stored activities.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class WorkoutEditorDaysStorageTest {

    /**
     * definition() writes its rows straight into this rule's db, so the plan code reading the same
     * database can see them.
     */
    @Rule
    public DomainDatabaseRule database = new DomainDatabaseRule();

    /**
     * Builds one day entry: order is its place in the day, linkedToNext joins it with the
     * following entry into one superset row, and minutes becomes its Duration. For example,
     * planActivity(12, 2, false, 20) is Lunge, second on day one, 20 minutes long and unlinked.
     * The uuid is built from the definition id, so entries with different ids get different uuids.
     */
    private static Activity2 planActivity(long definitionId, int order, boolean linkedToNext, int minutes) {
        return new Activity2(null, null, definitionId, 42, 45, 90, new Duration(minutes, TimeUnit.MINUTES), false, 0, null, null,
                null, null, null, null, null, order, null, DateTime.now(), new ArrayList<>(), SetType.REPS, null,
                null, null, linkedToNext, "uuid-" + definitionId, true, false);
    }

    /**
     * Inserts an actdef row with type 0 and locked 0; equipment and its display name may both be
     * null, as they are for Lunge.
     */
    private void definition(long id, String name, String equipment, String equipmentName) {
        database.db.execSQL("INSERT INTO actdef (actdefid, name, type, thumb, locked, equipment, equipment_name) VALUES (?, ?, 0, 'x.jpg', 0, ?, ?)",
                new Object[]{id, name, equipment, equipmentName});
    }

    /**
     * The definitions go in first so that the plan's activities point at existing rows: day one is
     * Squat (10 min, linked) then Lunge (20 min), day two is Plank (30 min).
     */
    private Plan storePlan() {
        definition(11, "Squat", "barbell", "Barbell");
        definition(12, "Lunge", null, null);
        definition(13, "Plank", "mat", "Mat");
        Plan plan = new Plan(null, null, "Legs", DateTime.now(), 0, null, "", PlanDifficulty.NOVICE, 0, PlanGoal.POWER, null, null,
                1, false, 2, true, false, null, false, true, Arrays.asList(
                Arrays.asList(planActivity(11, 1, true, 10), planActivity(12, 2, false, 20)),
                Arrays.asList(planActivity(13, 1, false, 30))));
        // Blocks until the write finishes, so the reads that follow see the stored plan.
        SessionDatabaseWriter.saveSession(plan).toBlocking().value();
        return plan;
    }

    /**
     * activityRepository is given the same reader instance as activityReader, so both read
     * activities through one reader and one mapper.
     */
    private WorkoutModel model() {
        WorkoutModel model = new WorkoutModel();
        model.planRepository = new PlanRepository();
        model.planRepository.planMapper = new PlanMapper();
        model.activityReader = new ActivityInstanceReader();
        model.activityReader.settings = new UserProfile();
        model.activityReader.activityInstanceMapper = new ActivityInstanceMapper();
        model.activityRepository = new ActivityRepository();
        model.activityRepository.workoutDb = model.activityReader;
        return model;
    }

    /**
     * Returns a LinkedHashMap keyed by day index from 0, in insertion order; it blocks until the
     * query ends, and every call reads storage afresh.
     */
    private LinkedHashMap<Integer, List<ListItem>> days(long planId) {
        RetrieveInteractor interactor = new RetrieveInteractor();
        interactor.resources = new AndroidResourceProvider(RuntimeEnvironment.getApplication());
        return interactor.retrieve(planId).toBlocking().value();
    }

    @Test
    public void editorShowsEachPlanDayWithLinkedActivitiesAsOneRowAndUnlinkingSplitsThem() {
        Plan plan = storePlan();

        LinkedHashMap<Integer, List<ListItem>> days = days(plan.id);
        // One key for each stored day: 0 for day one and 1 for day two.
        assertEquals(Arrays.asList(0, 1), new ArrayList<>(days.keySet()));
        // Squat is linked to Lunge, so day one shows the two of them as a single row.
        assertEquals(1, days.get(0).size());
        SelectableLinkedActivities superset = (SelectableLinkedActivities) days.get(0).get(0);
        assertEquals(2, superset.items.size());
        ActivityItem squat = superset.items.get(0);
        assertEquals(11L, squat.activityDefinitionId);
        assertTrue(squat.isLinked());
        // Plank is alone on day two, so it appears as a plain ActivityItem rather than as a linked
        // group.
        assertEquals(13L, ((ActivityItem) days.get(1).get(0)).activityDefinitionId);

        // the first activity of the superset is no longer linked to the next: two single rows
        model().setLinkedToNext(squat.getActivityId(), false).toBlocking().value();
        // Read again after the unlink: Squat and Lunge are now two separate rows, and the first
        // row is no longer a linked group.
        assertEquals(2, days(plan.id).get(0).size());
        assertFalse(days(plan.id).get(0).get(0) instanceof SelectableLinkedActivities);
    }

    @Test
    public void savedPlanKeepsItsEditsAndTakesEquipmentAndDayLengthFromItsActivities() {
        Plan plan = storePlan();
        WorkoutModel model = model();

        // Loaded with its pages (its days), the plan can hand the test the activity to delete.
        Plan loaded = model.getPlan(plan.id).toBlocking().value();
        assertEquals(2, loaded.getPages().size());
        // a deleted activity no longer counts for the plan
        model.deleteActivities(Arrays.asList(loaded.getPages().get(1).get(0))).toBlocking().value();
        loaded.setName("Legs and core");
        loaded.setGoal(PlanGoal.SHAPE);
        // Saves the renamed plan with its new goal; equipment and duration are checked afterwards
        // on the copy read back from storage.
        model.savePlan(loaded).toBlocking().value();

        Plan read = model.planRepository.loadPlanById(plan.id).toBlocking().value();
        assertEquals("Legs and core", read.getName());
        assertEquals(PlanGoal.SHAPE, read.getGoal());
        // Only Squat's definition names any equipment now: Lunge has none, and Plank's "Mat" left
        // with the deleted Plank.
        assertEquals("Barbell", read.equipment);
        // Day one lasts 10 + 20 = 30 minutes, stored as 1800 seconds.
        assertEquals(30 * 60, read.duration);
        // The day left with no activities is no longer listed.
        assertEquals(1, days(plan.id).size());
    }
}
