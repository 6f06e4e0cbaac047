package velrato.android.virtuagym.structure.presentation.screen.workout.overview.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.WorkoutEditorActivity;

/**
 * Job: a plan created from My plans and named in the workout editor is listed in My plans.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutOverviewScreenTest {

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void planCreatedInTheEditorIsListedInMyPlans() throws Exception {
        ActivityController<WorkoutOverviewActivity> overview = Robolectric.buildActivity(WorkoutOverviewActivity.class,
                WorkoutOverviewActivity.IntentFactory.createIntent(RuntimeEnvironment.getApplication(), DateTime.now(), false)).setup();
        idle();
        ViewPager pager = overview.get().findViewById(R.id.pager);
        // My plans is the last page of the overview.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        idle();
        overview.get().findViewById(R.id.button).performClick();
        idle();

        Intent started = shadowOf(overview.get()).getNextStartedActivity();
        assertEquals(WorkoutEditorActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<WorkoutEditorActivity> editor = Robolectric.buildActivity(WorkoutEditorActivity.class, started).setup();
        idle();
        ((EditText) editor.get().findViewById(R.id.plan_name)).setText("Leg day");
        editor.get().onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
        idle();

        overview.pause().resume();
        idle();
        // Every tab has its own R.id.list: take the one of the My plans page.
        RecyclerView list = null;
        for (android.support.v4.app.Fragment page : overview.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.view.WorkoutListFragmentMine) {
                list = page.getView().findViewById(R.id.list);
            }
        }
        TextView title = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.workoutplan_title);
        assertEquals("Leg day", title.getText().toString());
    }
}
