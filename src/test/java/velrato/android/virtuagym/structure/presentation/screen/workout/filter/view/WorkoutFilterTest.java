/*
 * Robolectric tests of WorkoutFilterActivity, each of which first saves a plan listing two kinds
 * of equipment so that the filter has equipment rows to show. The first test checks that Done
 * stores the chosen level and the unticked equipment and that reopening shows the same level. The
 * second checks that equipment loaded only after a pause still reaches the list. Before each test
 * the RxJava IO scheduler is hooked to run at once, and the hook is reset after it; the second
 * test swaps in a TestScheduler to decide when the query runs.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.filter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Arrays;
import java.util.Collections;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;
import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.db.grouping.SessionDatabaseWriter;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.model.session.Plan;
import velrato.android.common.structure.domain.model.session.PlanDifficulty;
import velrato.android.common.structure.domain.model.session.PlanGoal;
import velrato.android.virtuagym.pro.freezlab.R;

/**
 * The plan filter: the chosen level and the equipment unticked are kept when Done is tapped, and
 * the filter opens again as it was left.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutFilterTest {

    /**
     * With IO work run synchronously on the subscribing thread, open() only needs to drain the
     * main looper.
     */
    @Before
    public void runQueriesInPlace() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void reset() {
        // Clears the hooks, so a replaced scheduler does not carry over into later tests.
        RxJavaHooks.reset();
    }

    /**
     * setup() takes the screen through create, start and resume; the main looper is then drained
     * several times so that work posted while draining also runs.
     */
    private static WorkoutFilterActivity open() {
        WorkoutFilterActivity screen = Robolectric.buildActivity(WorkoutFilterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WorkoutFilterActivity.class)).setup().get();
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen;
    }

    @Test
    public void theChosenLevelAndUntickedEquipmentAreKeptAndShownAgain() {
        // The plan's equipment is given both as display names and as keys, which gives the filter
        // its two rows.
        SessionDatabaseWriter.saveSession(new Plan(null, 77L, "Push pull", DateTime.now(), 0, null, "One day",
                PlanDifficulty.BEGINNER, 3600, PlanGoal.POWER, "Barbell, Dumbbell", Arrays.asList("barbell", "dumbbell"), 1,
                false, 1, true, false, null, false, true, Collections.<java.util.List<Activity2>>emptyList())).toBlocking().value();

        WorkoutFilterActivity screen = open();
        ((Spinner) screen.findViewById(R.id.level_spinner)).setSelection(2);
        RecyclerView equipment = screen.findViewById(R.id.equipment_list);
        // One row for each of the plan's two kinds of equipment.
        assertEquals(2, equipment.getAdapter().getItemCount());
        // "Barbell" comes first in the sorted list; untick it
        equipment.getLayoutManager().findViewByPosition(0).findViewById(R.id.check_box).performClick();
        // Done is sent as a menu item selection, as a tap on the toolbar action would send it.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_done));

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The disabled set holds the display name "Barbell", not the key "barbell".
        assertEquals(Collections.singleton("Barbell"), BaseApplication.prefs.getDisabledEquipment());
        // A newly opened filter restores the level chosen earlier from what Done stored.
        assertEquals(2, ((Spinner) open().findViewById(R.id.level_spinner)).getSelectedItemPosition());
    }

    @Test
    public void theFilterPausedBeforeItsEquipmentLoadedShowsTheEquipmentWhenItIsBack() {
        // Saved while the immediate hook from @Before is still in place; the TestScheduler is only
        // swapped in afterwards.
        SessionDatabaseWriter.saveSession(new Plan(null, 77L, "Push pull", DateTime.now(), 0, null, "One day",
                PlanDifficulty.BEGINNER, 3600, PlanGoal.POWER, "Barbell, Dumbbell", Arrays.asList("barbell", "dumbbell"), 1,
                false, 1, true, false, null, false, true, Collections.<java.util.List<Activity2>>emptyList())).toBlocking().value();
        // The equipment query waits until the screen has been paused (a dialog, the screen off).
        TestScheduler io = new TestScheduler();
        // Any IO work now waits in this scheduler until triggerActions() is called.
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        ActivityController<WorkoutFilterActivity> screen = Robolectric.buildActivity(WorkoutFilterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WorkoutFilterActivity.class)).setup();
        // The screen is paused and resumed while its equipment query is still waiting.
        screen.pause().resume();
        // Runs the queued query; idling the looper on the next line delivers its result to the
        // resumed screen.
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();

        // Both rows appear even though the screen was paused before the data arrived.
        assertEquals(2, ((RecyclerView) screen.get().findViewById(R.id.equipment_list)).getAdapter().getItemCount());
        screen.pause().stop().destroy();
    }
}
