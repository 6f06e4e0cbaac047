/*
 * Drives the exercise browser end to end under Robolectric: the harness starts the providers and
 * launches the app, then the browser is built for today, and its visible list is read back after
 * each filter, search and checkbox tap. The `filter` helper clicks a filter bar button and builds
 * the filter screen from the intent the browser started for a result. It then lets a `Pick` act on
 * that screen and feeds the screen's result code and intent back into the browser. The second test
 * replaces the RxJava IO scheduler with a `TestScheduler`, so the equipment query runs only when
 * the test triggers it.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.browser.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.view.FilterEquipmentActivity;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.view.FilterMuscleGroupActivity;
import velrato.android.ui.activity.presentation.widget.musclegroup.view.RotatingSelectMuscleGroupView;
import velrato.android.virtuagym.InPlaceSchedulers;
import velrato.android.virtuagym.Start;
import velrato.android.virtuagym.pro.freezlab.R;

/**
 * Job: a member without a club finds the exercises the app ships (preloaded when the launcher
 * shows the access screen) in the browser; search, the muscle group and the equipment filter
 * narrow the list, and the checked exercises are added to today as planned, not done.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class ActivityBrowserTest {

    /**
     * Applied around each test; the second test still installs its own IO scheduler hook on top of
     * it.
     */
    @Rule
    public final InPlaceSchedulers schedulers = new InPlaceSchedulers();

    /**
     * Idles the main looper first so adapter updates posted by queries are drawn before reading.
     * Only children currently laid out are read, so the tall screen qualifier on the class matters
     * for lists of seven rows.
     */
    private static List<String> shown(Activity browser) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = browser.findViewById(R.id.list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return names;
    }

    private static View row(ViewGroup parent, String text) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Browser rows carry a title view and equipment filter rows a text view; the fallback
            // lets one helper search both lists.
            TextView title = child.findViewById(R.id.title) != null ? child.findViewById(R.id.title) : child.findViewById(R.id.text);
            if (text.equals(title.getText().toString())) {
                return child;
            }
        }
        // Failing with the searched text here gives a clearer message than a later null click
        // would.
        throw new AssertionError("no row " + text);
    }

    /** Taps the filter bar button, picks in the filter screen, and hands its result back. */
    private static void filter(Activity browser, int button, Class<? extends Activity> screen, Pick pick) throws Exception {
        browser.findViewById(button).performClick();
        // Each call consumes the most recently recorded start, so every `filter` call reads the
        // intent from its own click.
        ShadowActivity.IntentForResult started = shadowOf(browser).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        // The screen is built from the exact intent the browser sent, so whatever the browser put
        // in it reaches the filter.
        Activity filter = Robolectric.buildActivity(screen, started.intent).setup().get();
        pick.on(filter);
        // Delivers the filter's result code and intent to the browser as if the filter screen had
        // finished.
        shadowOf(browser).receiveResult(started.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
    }

    /**
     * Callback run on the fully set-up filter screen, before its result is read back.
     */
    private interface Pick {
        void on(Activity filter);
    }

    @Test
    public void theBundledExercisesAreFilteredAndAddedToTodayAsPlanned() throws Exception {
        // A new member: the launcher shows the access screen, which preloads the bundled catalogue.
        Start.AppHarness.startProviders();
        Start.AppHarness.launch();
        BaseApplication.prefs.setInt("profile.userid", 42);

        // Plan tab, add button, Exercise: Navigator.openBrowser(today).
        Activity browser = Robolectric.buildActivity(ActivityBrowserActivity.class,
                ActivityBrowserActivity.createCalendarIntent(RuntimeEnvironment.getApplication(), DateTime.now())).setup().get();
        // The seven exercises from the preloaded catalogue, in alphabetical order.
        assertEquals(Arrays.asList("Bench press", "Crunch", "Dumbbell row", "Front squat", "Push up", "Rowing machine", "Running"),
                shown(browser));

        filter(browser, R.id.btn_filter_equipment, FilterEquipmentActivity.class, screen -> {
            RecyclerView items = screen.findViewById(R.id.list);
            List<String> offered = new ArrayList<>();
            for (int i = 0; i < items.getChildCount(); i++) {
                offered.add(((TextView) items.getChildAt(i).findViewById(R.id.text)).getText().toString());
            }
            // The two catch-all choices come first, followed by the equipment names in
            // alphabetical order.
            assertEquals(Arrays.asList("All equipment", "No equipment", "Barbell", "Bench", "Dumbbells", "Exercise mat",
                    "Rowing machine"), offered);
            row(items, "Barbell").performClick();
        });
        // Only the two barbell exercises remain.
        assertEquals(Arrays.asList("Bench press", "Front squat"), shown(browser));
        filter(browser, R.id.btn_filter_equipment, FilterEquipmentActivity.class,
                screen -> row(screen.findViewById(R.id.list), "No equipment").performClick());
        assertEquals(Arrays.asList("Push up", "Running"), shown(browser));
        // Clears the equipment filter so the muscle group filter below acts on the full list.
        filter(browser, R.id.btn_filter_equipment, FilterEquipmentActivity.class,
                screen -> row(screen.findViewById(R.id.list), "All equipment").performClick());

        // A tap on the legs of the body picture.
        filter(browser, R.id.btn_filter_musclegroups, FilterMuscleGroupActivity.class,
                screen -> ((RotatingSelectMuscleGroupView) screen.findViewById(R.id.select_muscle_group))
                        .getMuscleGroupClickedListener().onMuscleGroupClicked("legs_", "Legs"));
        assertEquals(Arrays.asList("Front squat"), shown(browser));
        // The reset menu item clears the muscle group choice, restoring all seven rows.
        filter(browser, R.id.btn_filter_musclegroups, FilterMuscleGroupActivity.class,
                screen -> shadowOf(screen).clickMenuItem(R.id.reset));

        // The search field is the action view of the toolbar's search item. Passing true to
        // `setQuery` submits the query.
        SearchView search = (SearchView) MenuItemCompat.getActionView(
                ((Toolbar) browser.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search));
        search.setQuery("row", true);
        // "row" matches "Dumbbell row" and also "Rowing machine" despite its capital R, so the
        // match ignores case.
        assertEquals(Arrays.asList("Dumbbell row", "Rowing machine"), shown(browser));
        search.setQuery("", true);
        // An empty query brings back all seven exercises.
        assertEquals(7, shown(browser).size());

        RecyclerView list = browser.findViewById(R.id.list);
        row(list, "Bench press").findViewById(R.id.checkbox).performClick();
        row(list, "Running").findViewById(R.id.checkbox).performClick();
        // The add button's label counts the checked rows, here two.
        assertEquals("Add 2 exercises", ((TextView) browser.findViewById(R.id.button)).getText().toString());
        browser.findViewById(R.id.button).performClick();

        // Reads today's `actinst` rows between the start and end of the day in `ord` order,
        // turning the `done` flag into "done" or "planned".
        Cursor rows = BaseApplication.instance.getDatabase().rawQuery(
                "SELECT actdefid, done FROM actinst WHERE timestamp BETWEEN ? AND ? ORDER BY ord",
                new String[]{String.valueOf(DateTime.now().startOfDay().getMillis()), String.valueOf(DateTime.now().endOfDay().getMillis())});
        List<String> added = new ArrayList<>();
        while (rows.moveToNext()) {
            added.add(rows.getLong(0) + (rows.getInt(1) == 1 ? " done" : " planned"));
        }
        rows.close();
        assertEquals(Arrays.asList("101 planned", "106 planned"), added);
        // After adding, the browser sets `RESULT_OK` for its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
    }

    @Test
    public void theEquipmentFilterPausedBeforeItsListLoadedShowsTheListWhenItIsBack() throws Exception {
        Start.AppHarness.startProviders();
        Start.AppHarness.launch();
        // The equipment query waits until the screen has been paused (a dialog, the screen off).
        TestScheduler io = new TestScheduler();
        // Every `Schedulers.io()` lookup now gets the `TestScheduler`, which holds the query until
        // `triggerActions`.
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        ActivityController<FilterEquipmentActivity> filter = Robolectric.buildActivity(FilterEquipmentActivity.class,
                FilterEquipmentActivity.createIntent(RuntimeEnvironment.getApplication(), null)).setup();
        // The pause and resume happen while the query is still held, so its result arrives only
        // after the screen is back.
        filter.pause().resume();
        io.triggerActions();
        // Runs the main-thread work that the released query posted.
        shadowOf(Looper.getMainLooper()).idle();

        // The seven choices seen in the first test: two catch-all entries plus five kinds of
        // equipment.
        assertEquals(7, ((RecyclerView) filter.get().findViewById(R.id.list)).getAdapter().getItemCount());
        filter.pause().stop().destroy();
    }
}
