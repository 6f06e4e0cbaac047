/*
 * Round-trips activity instances through the writer and reader on the rule's database. A saved
 * activity with sets reads back field for field, day queries keep only the current user's
 * undeleted rows for that day, and soft deletion treats synced and local rows differently. The
 * shared activity factory, also used by other tests, fixes rest periods, calories, note and flags
 * so reads can be compared against known values. A reader is built per call with a fresh profile
 * and mapper, since those fields are set by hand.
 */
package velrato.android.common.structure.domain.db.activityinstance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;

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
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.model.activity.ActivityInstanceMapper;
import velrato.android.common.structure.domain.model.workout.set.ExerciseSet;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.domain.units.Duration;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ActivityInstanceStorageTest {

    @Rule
    public DomainDatabaseRule database = new DomainDatabaseRule();

    /**
     * Noon leaves room before and after within the same day, so the 23:00 row and the next-day row
     * fall where the queries expect.
     */
    private final DateTime day = DateTime.now().withTime(12, 0, 0);

    /**
     * Builds an unsaved activity for a definition, user, order and date; its uuid is derived from
     * the order, so two activities with the same order share it.
     */
    public static Activity2 activity(long definitionId, int userId, int order, DateTime date, boolean done, ExerciseSet... sets) {
        return new Activity2(null, null, definitionId, userId, 45, 90, Duration.ZERO, done, 120, null, null, null, null,
                null, null, null, order, date, DateTime.now(), Arrays.asList(sets), SetType.REPS, "Keep the back straight",
                null, null, true, "uuid-" + order, true, false);
    }

    private ActivityInstanceReader reader() {
        ActivityInstanceReader reader = new ActivityInstanceReader();
        reader.settings = new UserProfile();
        reader.activityInstanceMapper = new ActivityInstanceMapper();
        return reader;
    }

    @Test
    public void savedActivityReadsBackWithItsSets() {
        Weight kg = new Weight(62.5f, WeightUnit.KG);
        Activity2 squat = activity(7L, 42, 1, day, true, new ExerciseSet(10, kg, SetType.REPS, 60), new ExerciseSet(8, kg, SetType.REPS, 90));

        // save emits 1 for the stored activity and gives squat the id that the next line reads by.
        assertEquals(1, ActivityInstanceWriter.save(squat).toBlocking().value().intValue());
        Activity2 read = reader().getById(squat.id).toBlocking().value();

        assertEquals(7L, read.activityDefinitionId);
        assertEquals(day.getMillis(), read.date.getMillis());
        assertEquals(45, read.getRestPeriod());
        assertEquals(90, read.restPeriodAfterExercise);
        assertEquals(120, read.calories);
        assertEquals("Keep the back straight", read.note);
        assertTrue(read.isDone() && read.supersetWithNext && read.dirty);
        // Sets come back in saved order, so index 1 is the 8-rep set.
        assertEquals(2, read.sets.size());
        assertEquals(8, read.sets.get(1).amount);
        assertEquals(62.5f, read.sets.get(1).load.value, 0f);
        assertEquals(90, read.sets.get(1).rest);
    }

    @Test
    public void dayQueriesKeepTheUsersUndeletedActivitiesOfThatDayInOrder() {
        Activity2 deleted = activity(4L, 42, 9, day.endOfDay(), false);
        deleted.deleted = true;
        // Of these five rows only the first two match the day query: the third belongs to user 7,
        // the fourth is deleted and the fifth is a day (86,400,000 ms) later.
        ActivityInstanceWriter.saveAll(Arrays.asList(
                activity(1L, 42, 3, day, false),
                activity(2L, 42, 1, day.withTime(23, 0, 0), true),
                activity(3L, 7, 2, day, false),
                deleted,
                activity(5L, 42, 5, DateTime.ofMillis(day.getMillis() + 86400000L), false))).toBlocking().value();
        // The next order of 4 expected below is the highest live order, 3, plus one; the deleted
        // row's order 9 is left out.
        ActivityInstanceReader reader = reader();

        // Rows come back by order, not by time: definition 2 has order 1 and definition 1 has
        // order 3.
        List<Activity2> list = reader.getListBetweenDates(day).toBlocking().value();
        assertEquals(2, list.size());
        assertEquals(2L, list.get(0).activityDefinitionId);
        assertEquals(1L, list.get(1).activityDefinitionId);
        // the next order follows the highest order of the whole day, even when midnight has none
        assertEquals(4, reader.getNextOrderBetween(day).toBlocking().value().intValue());
        // From 13:00 the first row is the 23:00 one, for definition 2.
        assertEquals(2L, reader.getFirstSince(day.withTime(13, 0, 0)).toBlocking().value().activityDefinitionId);
        // Definition 1's only row is not done, and the test expects no latest instance for it,
        // while done definition 2 has one.
        assertNull(reader.getLatestByActivityDefinitionId(1L).toBlocking().value());
        assertEquals(2L, reader.getLatestByActivityDefinitionId(2L).toBlocking().value().activityDefinitionId);
    }

    @Test
    public void softDeleteFlagsASyncedActivityAndRemovesALocalOne() {
        Activity2 local = activity(1L, 42, 1, day, false);
        Activity2 synced = activity(2L, 42, 2, day, false);
        // A remote id marks the activity as synced.
        synced.remoteId = 900L;
        ActivityInstanceWriter.saveAll(Arrays.asList(local, synced)).toBlocking().value();

        // The local row is removed outright and the synced one only flagged, so one row remains.
        ActivityInstanceWriter.softDelete(local).toBlocking().value();
        ActivityInstanceWriter.softDelete(synced).toBlocking().value();

        assertEquals(1, DatabaseUtils.queryNumEntries(database.db, "actinst"));
        assertFalse(reader().getListBetweenDates(day).toBlocking().value().iterator().hasNext());
        // The remote id is stored in the actinstid column, which is where the flagged row is
        // found.
        assertEquals(1, DatabaseUtils.queryNumEntries(database.db, "actinst", "actinstid = 900 AND deleted = 1"));
    }
}
