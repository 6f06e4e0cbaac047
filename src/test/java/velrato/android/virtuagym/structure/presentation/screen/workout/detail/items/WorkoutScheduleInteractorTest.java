/*
 * Schedules a stored two-day plan over two weeks and reads the dated rows back from the database
 * to check which exercise lands on which day. Before each test Rx's main-thread scheduler is
 * replaced by an immediate one and the user id is set to 42; after each test the plugin and
 * AndroidSchedulers are reset so the hook does not reach other tests. Each step blocks on its
 * result, so the definitions, the plan and the schedule are all written before the query runs.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.items;

import static org.junit.Assert.assertEquals;
import static velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceStorageTest.activity;

import android.database.Cursor;
import android.database.DatabaseUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import velrato.android.common.BaseApplication;
import velrato.android.common.TestApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionDao;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.domain.db.grouping.SessionDatabaseWriter;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.common.structure.domain.model.session.Plan;
import velrato.android.common.structure.domain.model.session.PlanDifficulty;
import velrato.android.common.structure.domain.model.session.PlanGoal;
import velrato.android.virtuagym.db.AppDatabaseRule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

/**
 * Starting a plan: its days are placed in the diary on the chosen weekdays between the start and
 * the end, one plan day after the other, and linked to the new plan instance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class WorkoutScheduleInteractorTest {

    /**
     * Supplies the database that the assertions read through database.db.
     */
    @Rule
    public final AppDatabaseRule database = new AppDatabaseRule();

    @Before
    public void mainThreadInPlace() {
        // The reset comes first because RxAndroidPlugins refuses to register a hook while one is
        // already set.
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
        // AndroidSchedulers caches the main-thread scheduler, so it is reset to pick up the hook
        // just registered.
        AndroidSchedulers.reset();
        // 42 is also the second argument of every activity(...) call in the plan below.
        BaseApplication.prefs.setInt("profile.userid", 42);
    }

    @After
    public void resetMainThread() {
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
    }

    /**
     * clear() drops the current time's seconds and milliseconds, so the result depends only on
     * dayOfMonth, fixed at noon.
     */
    private static DateTime day(int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2026, Calendar.JANUARY, dayOfMonth, 12, 0);
        return DateTime.ofMillis(calendar.getTimeInMillis());
    }

    @Test
    public void thePlanDaysTakeTurnsOnTheChosenWeekdaysUpToTheEnd() {
        List<ActivityDefinitionJsonModel> exercises = new ArrayList<>();
        // Definitions 1 to 3 are stored so that the plan's activities refer to existing exercises.
        for (long id = 1; id <= 3; id++) {
            ActivityDefinitionJsonModel json = new ActivityDefinitionJsonModel();
            json.id = id;
            json.name = "Exercise " + id;
            json.type = 1;
            exercises.add(json);
        }
        ActivityDefinitionDao.saveDefinitions(new ActivityDefinitionMapper().fromJsonModels(exercises)).toBlocking().value();
        // plan day 0 holds exercises 1 and 2, plan day 1 exercise 3
        Plan plan = new Plan(null, 77L, "Push pull", DateTime.now(), 0, null, "Two days", PlanDifficulty.BEGINNER, 3600,
                PlanGoal.POWER, null, null, 1, false, 2, true, false, null, false, true, Arrays.asList(
                Arrays.asList(activity(1L, 42, 1, null, false), activity(2L, 42, 2, null, false)),
                Arrays.asList(activity(3L, 42, 1, null, false))));
        // The plan is stored before it is scheduled.
        SessionDatabaseWriter.saveSession(plan).toBlocking().value();

        // Monday 5 to Sunday 18 January 2026, on Mondays and Thursdays
        new WorkoutScheduleInteractor().scheduleWorkouts(plan, day(5), day(18),
                new HashSet<>(Arrays.asList(Calendar.MONDAY, Calendar.THURSDAY))).toBlocking().value();

        // A single scheduling call makes a single plan instance.
        assertEquals(1, DatabaseUtils.queryNumEntries(database.db, "plan_instance"));
        List<String> diary = new ArrayList<>();
        // Only rows linked to a plan instance are read; sorting by timestamp and then by the order
        // column keeps each day's exercises in their plan order.
        Cursor cursor = database.db.rawQuery("SELECT " + ActivityInstanceTable.getTimestampColumn() + ", "
                + ActivityInstanceTable.getActdefIdColumn() + " FROM " + ActivityInstanceTable.getTableName() + " WHERE "
                + ActivityInstanceTable.getPlanInstLocalIdColumn() + " IS NOT NULL ORDER BY 1, " + ActivityInstanceTable.getOrderColumn(), null);
        while (cursor.moveToNext()) {
            // Each row becomes "day of month:definition id".
            Calendar calendar = DateTime.asCalendar(DateTime.ofMillis(cursor.getLong(0)));
            diary.add(calendar.get(Calendar.DAY_OF_MONTH) + ":" + cursor.getLong(1));
        }
        cursor.close();
        // 5 January 2026 is a Monday, so the chosen days are 5 and 12 (Mondays) and 8 and 15
        // (Thursdays); 19 falls after the end on 18. Plan days alternate: 5 gets day 0 (1, 2), 8
        // day 1 (3), 12 day 0 again and 15 day 1.
        assertEquals(Arrays.asList("5:1", "5:2", "8:3", "12:1", "12:2", "15:3"), diary);
    }
}
