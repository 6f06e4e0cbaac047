/*
 * Seeds one definition and one activity for user 42 at noon on the 10th of the current month, then
 * opens the month calendar on that day. It looks for the first grid cell labelled 10, checks that
 * the cell shows at least one icon, and checks that tapping it starts the diary with that day in
 * `extra_selected_date`. The `Before` and `After` pair routes RxJava IO work onto the calling
 * thread and restores the default hooks afterwards, so database reads finish within setup and the
 * idle passes.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.calendar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceStorageTest.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Collections;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionDao;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.view.ActivityDiaryActivity;

/** The month calendar marks the day that has a strength activity, and a tap on that day opens the diary on it. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCalendarTest {

    @Before
    public void runQueriesInPlace() {
        // `Schedulers.immediate` runs IO-scheduled work synchronously on the subscribing thread.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void reset() {
        // Removes the hook so later tests get the normal schedulers again.
        RxJavaHooks.reset();
    }

    /**
     * Each pass runs the work already posted, and that work may post more, so ten passes let
     * chained posts complete.
     */
    private static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theDayWithAnActivityIsMarkedAndOpensTheDiaryOnThatDay() {
        BaseApplication.prefs.setInt("profile.userid", 42);
        Calendar tenth = Calendar.getInstance();
        tenth.set(Calendar.DAY_OF_MONTH, 10);
        // Noon keeps the timestamp well away from either midnight, so time zone or day-boundary
        // handling cannot shift it onto another day.
        tenth.set(Calendar.HOUR_OF_DAY, 12);
        DateTime day = DateTime.ofMillis(tenth.getTimeInMillis());
        ActivityDefinitionJsonModel squat = new ActivityDefinitionJsonModel();
        squat.id = 7L;
        squat.name = "Squat";
        squat.type = 1;
        // Blocking on the `Single` makes sure the definition is stored before the activity that
        // refers to it.
        ActivityDefinitionDao.saveDefinitions(new ActivityDefinitionMapper().fromJsonModels(Collections.singletonList(squat))).toBlocking().value();
        // The activity is saved for user 42, the id set in the preferences above, so the calendar
        // shows it for the active profile.
        ActivityInstanceWriter.save(activity(7L, 42, 1, day, false)).toBlocking().value();

        ActivityCalendarActivity screen = Robolectric.buildActivity(ActivityCalendarActivity.class,
                ActivityCalendarActivity.createIntent(RuntimeEnvironment.getApplication(), day, false)).setup().get();
        // Lets the calendar's month query and its redraw finish before the grid is read.
        idle();

        // the grid of the month shown: the first cell numbered 10 is the 10th of this month
        ViewGroup grid = screen.findViewById(R.id.grid);
        View cell = null;
        for (int i = 0; i < grid.getChildCount() && cell == null; i++) {
            if ("10".equals(((TextView) grid.getChildAt(i).findViewById(R.id.date)).getText().toString())) {
                cell = grid.getChildAt(i);
            }
        }
        // If no cell labelled 10 is found, `cell` stays null and this line throws instead of
        // asserting.
        assertTrue(((ViewGroup) cell.findViewById(R.id.icon_container)).getChildCount() > 0);

        cell.performClick();
        idle();
        // Reads the intent that the cell tap recorded, without actually starting the diary.
        Intent diary = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityDiaryActivity.class.getName(), diary.getComponent().getClassName());
        // Compares by day rather than by exact millis; a missing extra defaults to 0 and fails the
        // check.
        assertTrue(DateTime.ofMillis(diary.getLongExtra("extra_selected_date", 0)).isSameDay(day));
    }
}
