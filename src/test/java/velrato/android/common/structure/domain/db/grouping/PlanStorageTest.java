/*
 * Saves plans through the session writer and reads them back through the plan repository. It
 * checks that a plan's days become pages of activities, that saving again by server id or by local
 * id replaces rather than duplicates, and that custom plans get the next sort index. Plan
 * activities come from the shared factory with no date. Reading needs the repository wired with a
 * mapper and an activity reader whose own profile and mapper fields are set by hand.
 */
package velrato.android.common.structure.domain.db.grouping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import velrato.android.common.TestApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.db.DomainDatabaseRule;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.model.activity.ActivityInstanceMapper;
import velrato.android.common.structure.domain.model.session.Plan;
import velrato.android.common.structure.domain.model.session.PlanDifficulty;
import velrato.android.common.structure.domain.model.session.PlanGoal;
import velrato.android.common.structure.domain.model.session.PlanMapper;

import java.util.Arrays;
import java.util.List;

import static velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceStorageTest.activity;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class PlanStorageTest {

    @Rule
    public DomainDatabaseRule database = new DomainDatabaseRule();

    /**
     * Builds a plan with the given server id, name and days; each inner list is one day, and a
     * null server id is used for plans not yet synced.
     */
    private static Plan plan(Long serverId, String name, List<List<Activity2>> days) {
        return new Plan(null, serverId, name, DateTime.now(), 0, null, "Three days", PlanDifficulty.BEGINNER, 3600,
                PlanGoal.POWER, null, null, 1, false, 3, true, false, null, false, true, days);
    }

    @Test
    public void planWithDaysReadsBackWithItsActivitiesGroupedByDay() {
        Plan plan = plan(77L, "Push pull", Arrays.asList(
                Arrays.asList(activity(1L, 42, 1, null, false), activity(2L, 42, 2, null, false)),
                Arrays.asList(activity(3L, 42, 1, null, false))));
        // Emits 1 for the one saved plan and gives plan the id used in the query below.
        assertEquals(1, SessionDatabaseWriter.saveSession(plan).toBlocking().value().intValue());

        PlanRepository repository = new PlanRepository();
        repository.planMapper = new PlanMapper();
        repository.planSource = new ActivityInstanceReader();
        repository.planSource.settings = new UserProfile();
        repository.planSource.activityInstanceMapper = new ActivityInstanceMapper();
        // Selects the plan by its local id; the result list holds that single plan.
        Plan read = repository.loadMappedPlanList(new velrato.android.common.structure.data.db.QueryBuilder().select()
                .from(PlanTable.getTableName()).clause("WHERE", PlanTable.getIdColumn()).equalTo(plan.id).build())
                .toBlocking().value().get(0);

        assertEquals("Push pull", read.getName());
        assertEquals(77L, read.getServerId().longValue());
        // Two days become two pages, each keeping its activities in order.
        assertEquals(2, read.getPages().size());
        assertEquals(2L, read.getPages().get(0).get(1).activityDefinitionId);
        assertEquals(3L, read.getPages().get(1).get(0).activityDefinitionId);
        // One value per stored day, 0 and 1, for the two days.
        assertEquals(Arrays.asList(0, 1), repository.loadPlanIds(plan.id).toBlocking().value());

        // saving the plan again by its server id replaces its day activities instead of adding more
        SessionDatabaseWriter.saveSession(plan(77L, "Push pull", Arrays.asList(Arrays.asList(activity(4L, 42, 1, null, false)))))
                .toBlocking().value();
        // Server id 77 matches the stored plan, so it stays one row, and its three activities give
        // way to the one new activity.
        assertEquals(1, DatabaseUtils.queryNumEntries(database.db, "plan"));
        assertEquals(1, DatabaseUtils.queryNumEntries(database.db, "actinst"));
    }

    @Test
    public void aLocalPlanSavedAgainBeforeSyncKeepsItsOneRow() {
        Plan mine = plan(null, "Mine", Arrays.asList(Arrays.asList(activity(1L, 42, 1, null, false))));
        // The first save gives mine its id, so the second save updates that row instead of
        // inserting.
        SessionDatabaseWriter.saveSession(mine).toBlocking().value();
        assertEquals(1, SessionDatabaseWriter.saveSession(mine).toBlocking().value().intValue());
        assertEquals(1, DatabaseUtils.queryNumEntries(database.db, "plan"));
        assertEquals(1, DatabaseUtils.queryNumEntries(database.db, "actinst"));
    }

    @Test
    public void customPlansGetTheNextSortIndex() {
        // With no plans the index starts at 1.
        assertEquals(1, new PlanRepository().getNextSortIndex().toBlocking().value().intValue());
        SessionDatabaseWriter.saveSession(plan(null, "Mine", null)).toBlocking().value();
        // Fixes the stored order so the next index is predictable: the highest ord, 4, plus one
        // gives 5.
        database.db.execSQL("UPDATE plan SET ord = 4");
        assertEquals(5, new PlanRepository().getNextSortIndex().toBlocking().value().intValue());
        // The listing sort starts with ord ascending, so custom plans appear by this index.
        assertTrue(PlanRepository.getSortOrder().startsWith("ord ASC"));
    }
}
