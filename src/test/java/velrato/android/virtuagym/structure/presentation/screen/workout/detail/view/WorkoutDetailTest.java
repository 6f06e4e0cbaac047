package velrato.android.virtuagym.structure.presentation.screen.workout.detail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceStorageTest.activity;

import android.database.DatabaseUtils;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionDao;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.common.structure.domain.db.grouping.SessionDatabaseWriter;
import velrato.android.common.structure.domain.model.session.Plan;
import velrato.android.common.structure.domain.model.session.PlanDifficulty;
import velrato.android.common.structure.domain.model.session.PlanGoal;
import velrato.android.virtuagym.InPlaceSchedulers;
import velrato.android.virtuagym.pro.freezlab.R;

/**
 * A platform plan opened on a date: added once, its day's exercises land in the diary on that
 * date; copying it is for Pro accounts only.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutDetailTest {

    @Rule
    public final InPlaceSchedulers schedulers = new InPlaceSchedulers();

    private static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void thePlanAddedOnceFillsTheDateAndOnlyProMayCopyIt() {
        BaseApplication.prefs.setInt("profile.userid", 42);
        List<ActivityDefinitionJsonModel> exercises = new ArrayList<>();
        for (long id = 1; id <= 2; id++) {
            ActivityDefinitionJsonModel json = new ActivityDefinitionJsonModel();
            json.id = id;
            json.name = "Exercise " + id;
            json.type = 1;
            exercises.add(json);
        }
        ActivityDefinitionDao.saveDefinitions(new ActivityDefinitionMapper().fromJsonModels(exercises)).toBlocking().value();
        Plan plan = new Plan(null, 77L, "Push pull", DateTime.now(), 0, null, "One day", PlanDifficulty.BEGINNER, 3600,
                PlanGoal.POWER, null, null, 1, false, 1, false, true, null, false, false,
                Collections.singletonList(Arrays.asList(activity(1L, 42, 1, null, false), activity(2L, 42, 2, null, false))));
        SessionDatabaseWriter.saveSession(plan).toBlocking().value();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, 3);
        day.set(Calendar.HOUR_OF_DAY, 12);
        DateTime date = DateTime.ofMillis(day.getTimeInMillis());

        WorkoutDetailActivity screen = Robolectric.buildActivity(WorkoutDetailActivity.class,
                WorkoutDetailActivity.newIntent(RuntimeEnvironment.getApplication(), plan.id, date)).setup().get();
        idle();
        assertFalse(shadowOf(screen).getOptionsMenu().findItem(R.id.menu_copy).isVisible());

        screen.findViewById(R.id.menu_item_workout_schedule_once).performClick();
        idle();
        long start = date.withTime(0, 0, 0).getMillis();
        long end = date.endOfDay().getMillis();
        assertEquals(2, DatabaseUtils.queryNumEntries(BaseApplication.instance.getDatabase(), ActivityInstanceTable.getTableName(),
                ActivityInstanceTable.getTimestampColumn() + " BETWEEN " + start + " AND " + end));
    }
}
