package velrato.android.virtuagym.structure.presentation.screen.workout.overview.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import server.ServerRule;
import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.sync.SyncService;
import velrato.android.virtuagym.Start;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.activity.browser.view.ActivityBrowserActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.WorkoutEditorActivity;

/**
 * Jobs: a plan created from My plans and named in the workout editor is listed in My plans; the
 * exercises added to each of its days through the browser show in that day, they are linked,
 * unlinked, moved to another day and dragged into another order, and the saved plan reaches the
 * stand-in on the next sync with the details typed before the visits to the browser, its days a week
 * shown in My plans after that sync too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class WorkoutOverviewScreenTest {

    @Rule
    public final ServerRule api = new ServerRule();

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The workout overview on its My plans page, the last one. */
    private static ActivityController<WorkoutOverviewActivity> openMyPlans() throws InterruptedException {
        ActivityController<WorkoutOverviewActivity> overview = Robolectric.buildActivity(WorkoutOverviewActivity.class,
                WorkoutOverviewActivity.IntentFactory.createIntent(RuntimeEnvironment.getApplication(), DateTime.now(), false)).setup();
        idle();
        ViewPager pager = overview.get().findViewById(R.id.pager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        idle();
        return overview;
    }

    @Test
    public void planCreatedInTheEditorIsListedInMyPlans() throws Exception {
        ActivityController<WorkoutOverviewActivity> overview = openMyPlans();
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

    @Test
    public void theEditorsDaysHoldTheExercisesAddedToThemAndTheSavedPlanReachesTheStandIn() throws Exception {
        List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        try {
            Start.AppHarness.useServer(api.server);
            // A new member: the launcher shows the access screen, which preloads the bundled catalogue.
            Start.AppHarness.launch();
            idle();
            api.signUp("ann@mail.example", "secret");

            ActivityController<WorkoutOverviewActivity> overview = openMyPlans();
            overview.get().findViewById(R.id.button).performClick();
            idle();
            ActivityController<WorkoutEditorActivity> editor = Robolectric.buildActivity(WorkoutEditorActivity.class,
                    shadowOf(overview.get()).getNextStartedActivity()).setup();
            idle();
            // The plan's details are typed first: they stay through the visits to the browser.
            ((EditText) editor.get().findViewById(R.id.plan_name)).setText("Push and squat");
            ((EditText) editor.get().findViewById(R.id.plan_description)).setText("Chest, then legs");
            ((Spinner) editor.get().findViewById(R.id.plan_goal)).setSelection(1);
            // 3 days a week, for a plan of two days
            ((Spinner) editor.get().findViewById(R.id.plan_days_per_week)).setSelection(2);

            addExercises(editor, "Bench press", "Push up");
            assertEquals(Arrays.asList("Bench press", "Push up"), exercises(editor.get()));
            // the add-day tile
            click(editor.get(), "+");
            addExercises(editor, "Front squat");
            assertEquals("Day 2", ((TextView) editor.get().findViewById(R.id.day_label)).getText().toString());
            assertEquals(Arrays.asList("Front squat"), exercises(editor.get()));
            assertEquals(Arrays.asList("101 day 1", "102 day 1", "103 day 2"), planRows(editor.get().getWorkoutId()));

            // Day 1 again: link the two exercises into a superset, then unlink them.
            click(editor.get(), "1");
            check(editor.get(), "Bench press");
            check(editor.get(), "Push up");
            modify(editor.get(), R.id.link);
            assertEquals(Arrays.asList("101 day 1 linked", "102 day 1", "103 day 2"), planRows(editor.get().getWorkoutId()));
            check(editor.get(), "Bench press");
            modify(editor.get(), R.id.unlink);
            assertEquals(Arrays.asList("101 day 1", "102 day 1", "103 day 2"), planRows(editor.get().getWorkoutId()));

            // Move Push up to day 2.
            check(editor.get(), "Push up");
            modify(editor.get(), R.id.menu_move);
            ListView days = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            days.performItemClick(days.getChildAt(1), 1, 1);
            idle();
            assertEquals(Arrays.asList("Bench press"), exercises(editor.get()));
            assertEquals(Arrays.asList("101 day 1", "103 day 2", "102 day 2"), planRows(editor.get().getWorkoutId()));

            // Press and hold Front squat on day 2 and drag it below Push up: the order is stored and
            // shown so after a reload.
            click(editor.get(), "2");
            Start.AppHarness.drag(editor.get().findViewById(R.id.list), "Front squat", 1.5f);
            for (int i = 0; i < 100 && !planRows(editor.get().getWorkoutId()).equals(Arrays.asList("101 day 1", "102 day 2", "103 day 2")); i++) {
                idle();
            }
            assertEquals(Arrays.asList("101 day 1", "102 day 2", "103 day 2"), planRows(editor.get().getWorkoutId()));
            editor.pause().resume();
            idle();
            assertEquals(Arrays.asList("Push up", "Front squat"), exercises(editor.get()));

            editor.get().onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
            idle();
            assertEquals(true, editor.get().isFinishing());

            // The app's next sync (HomeActivity starts it when the app goes to the background).
            SyncService service = Robolectric.buildService(SyncService.class).create().get();
            Method handle = SyncService.class.getDeclaredMethod("onHandleIntent", Intent.class);
            handle.setAccessible(true);
            handle.invoke(service, new Intent(SyncService.SyncType.TO_BACKGROUND_SYNC.toString()));
            idle();
            JSONArray mine = api.get("plan/definition/mine?fill_days=1", "ann@mail.example", "secret");
            assertEquals(1, mine.length());
            assertEquals("Push and squat", mine.getJSONObject(0).getString("name"));
            assertEquals("Chest, then legs", mine.getJSONObject(0).getString("description"));
            assertEquals(2, mine.getJSONObject(0).getInt("goal"));
            assertEquals("[[101],[102,103]]", actIds(mine.getJSONObject(0).getJSONArray("act_days")));
            assertEquals(3, mine.getJSONObject(0).getInt("days_per_week"));
            // My plans, with the plan as the sync brought it back
            overview.pause().resume();
            List<String> durations = Collections.emptyList();
            for (int i = 0; i < 200 && !durations.toString().contains("spread over 3 workouts a week"); i++) {
                Start.AppHarness.settle();
                durations = Start.AppHarness.texts(overview.get().findViewById(R.id.pager), R.id.workoutplan_duration);
            }
            assertEquals(true, durations.toString().contains("spread over 3 workouts a week"));
            editor.destroy();
            overview.pause().stop().destroy();
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }

    /** The fab opens the browser for the selected day; the checked exercises are added to it. */
    private static void addExercises(ActivityController<WorkoutEditorActivity> editor, String... names) throws Exception {
        editor.get().findViewById(R.id.fab).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor.get()).getNextStartedActivityForResult();
        Activity browser = Robolectric.buildActivity(ActivityBrowserActivity.class, started.intent).setup().get();
        idle();
        for (String name : names) {
            View row = Start.AppHarness.find(browser.findViewById(R.id.list), name);
            while (row.findViewById(R.id.checkbox) == null) {
                row = (View) row.getParent();
            }
            row.findViewById(R.id.checkbox).performClick();
        }
        browser.findViewById(R.id.button).performClick();
        idle();
        shadowOf(editor.get()).receiveResult(started.intent, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
        editor.pause().resume();
        idle();
    }

    /** Checks an exercise row, or the linked group it is in. */
    private static void check(Activity editor, String name) throws Exception {
        View row = Start.AppHarness.find(editor.findViewById(R.id.list), name);
        View box = null;
        while (box == null) {
            row = (View) row.getParent();
            box = row.findViewById(R.id.linked_activities_checkbox);
            if (box == null && row.findViewById(R.id.checkbox) != null && row.findViewById(R.id.checkbox).isShown()) {
                box = row.findViewById(R.id.checkbox);
            }
        }
        box.performClick();
        idle();
    }

    /** A tap on an item of the modify-mode bar. */
    private static void modify(WorkoutEditorActivity editor, int item) throws Exception {
        editor.presenter.getModifyModePresenter().mode.onActionItemClicked(null, new RoboMenuItem(item));
        idle();
    }

    private static void click(Activity screen, String text) throws Exception {
        View view = Start.AppHarness.find(screen.getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** The names of the selected day's exercises the editor shows. */
    private static List<String> exercises(Activity editor) {
        return Start.AppHarness.texts(editor.findViewById(R.id.list), R.id.title);
    }

    /** The plan's stored exercises: definition id, day, and whether it is linked to the next. */
    private static List<String> planRows(long planId) {
        Cursor cursor = BaseApplication.instance.getDatabase().rawQuery("SELECT actdefid, dayid, linked_to_next_in_order FROM actinst"
                + " WHERE plan_definition_local_id = ? AND deleted = 0 ORDER BY dayid, ord", new String[]{String.valueOf(planId)});
        List<String> rows = new ArrayList<>();
        while (cursor.moveToNext()) {
            rows.add(cursor.getLong(0) + " day " + cursor.getInt(1) + (cursor.getInt(2) == 1 ? " linked" : ""));
        }
        cursor.close();
        return rows;
    }

    private static String actIds(JSONArray days) throws Exception {
        List<String> out = new ArrayList<>();
        for (int d = 0; d < days.length(); d++) {
            List<String> ids = new ArrayList<>();
            for (int a = 0; a < days.getJSONArray(d).length(); a++) {
                ids.add(String.valueOf(days.getJSONArray(d).getJSONObject(a).getLong("act_id")));
            }
            out.add("[" + String.join(",", ids) + "]");
        }
        return "[" + String.join(",", out) + "]";
    }
}
