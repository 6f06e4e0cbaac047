/*
 * Robolectric test that stores a one-day plan and one instance of it for user 42, then opens
 * WorkoutHistoryActivity and removes that instance through its remove button and confirmation
 * dialog. It then checks that the list is hidden and that plan_instance holds one row marked both
 * deleted and dirty.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.history.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceStorageTest.activity;

import android.database.DatabaseUtils;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.db.grouping.SessionDatabaseWriter;
import velrato.android.common.structure.domain.db.plan.PlanInstanceWriter;
import velrato.android.common.structure.domain.model.planinstance.PlanInstance;
import velrato.android.common.structure.domain.model.session.Plan;
import velrato.android.common.structure.domain.model.session.PlanDifficulty;
import velrato.android.common.structure.domain.model.session.PlanGoal;
import velrato.android.virtuagym.InPlaceSchedulers;
import velrato.android.virtuagym.pro.freezlab.R;

/** The workout history lists the user's plan instances; one removed after the confirmation leaves the list, marked for the sync. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutHistoryTest {

    @Rule
    public final InPlaceSchedulers schedulers = new InPlaceSchedulers();

    /**
     * Drains the main looper ten times, so that work posted during one pass still runs before the
     * test continues.
     */
    private static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aRemovedPlanInstanceLeavesTheHistoryAndWaitsForTheSync() {
        // The active user id must match the instance's user (42) for the history to list it.
        BaseApplication.prefs.setInt("profile.userid", 42);
        // Both the plan and the instance carry 77L, and the instance also refers to plan.id, so
        // the history can show the plan's title for it.
        Plan plan = new Plan(null, 77L, "Push pull", DateTime.now(), 0, null, "One day", PlanDifficulty.BEGINNER, 3600,
                PlanGoal.POWER, null, null, 1, false, 1, true, false, null, false, true,
                Collections.singletonList(Collections.singletonList(activity(1L, 42, 1, null, false))));
        SessionDatabaseWriter.saveSession(plan).toBlocking().value();
        // A fixed start time; the end falls 28 days later (28 × 86400 seconds).
        DateTime start = DateTime.ofSeconds(1700000000);
        PlanInstanceWriter.insertInstances(Arrays.asList(new PlanInstance(null, null, plan.id, 77L, start,
                DateTime.ofSeconds(start.getSeconds() + 28 * 86400), 42, false, true))).toBlocking().value();

        WorkoutHistoryActivity screen = Robolectric.buildActivity(WorkoutHistoryActivity.class,
                WorkoutHistoryActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        idle();
        RecyclerView list = screen.findViewById(R.id.list);
        // The one stored instance gives one row, titled with its plan's name.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Push pull", ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.title)).getText().toString());

        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.remove_button).performClick();
        // The removal happens only after the dialog's OK button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        idle();

        // An empty reload hides the list (and shows the empty view) rather than clearing the adapter.
        assertEquals(android.view.View.GONE, list.getVisibility());
        // The row stays in the table, marked deleted and dirty, and waits there for the sync.
        assertEquals(1, DatabaseUtils.queryNumEntries(BaseApplication.instance.getDatabase(), "plan_instance", "deleted = 1 AND dirty = 1"));
    }
}
