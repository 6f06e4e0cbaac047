/*
 * Walks one exercise from the club's synced catalogue through separately built screens: diary,
 * browser, planner, and the strength set editor opened from the planner, each built from the
 * intent the previous one started. Each screen is paused and stopped while the next runs. Results
 * are then passed back by hand with receiveResult in reverse order: editor to planner, planner to
 * browser, browser to diary. settle lets queued work finish between steps. The test reads the
 * stored reps and weights blobs, then polls until the resumed diary lists the planned activity.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.planner.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import server.ServerRule;
import velrato.android.common.PrimitiveArrayCodec;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.ui.activity.presentation.screen.activity.editor.strength.view.StrengthActivityEditorActivity;
import velrato.android.virtuagym.Start;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.activity.browser.view.ActivityBrowserActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.view.ActivityDiaryActivity;

/**
 * Jobs: add an exercise to a day, plan its targets. From the diary's add button an exercise of the
 * club's synced catalogue is picked in the browser, its first set's reps and weight are changed
 * through the planner's set editor, and the saved activity is stored for the diary's day and
 * listed there.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityPlannerTest {

    @Rule
    public final ServerRule api = new ServerRule();

    @Test
    public void anExercisePickedInTheBrowserIsPlannedWithItsRepsForTheDiarysDay() throws Exception {
        // The club id from the rule is used to add the definition, and the definition's returned
        // id is the actdefid the stored row is looked up by at the end.
        long club = api.annAtGymOne();
        long squat = api.server.addActivityDefinition(club, "{\"name\":\"Goblet squat\",\"type\":1,\"published\":true,\"requires_equipment\":true}");
        // The sync runs before any screen is built, so the browser's first load can list the
        // goblet squat at row 0.
        api.syncClubExercises();

        // One day is 24 × 3600 × 1000 = 86,400,000 ms, so the diary opens on tomorrow and the
        // saved activity has to be stored for that day.
        DateTime tomorrow = DateTime.ofMillis(System.currentTimeMillis() + 24 * 3600 * 1000L);
        ActivityController<ActivityDiaryActivity> diaryScreen = Robolectric.buildActivity(ActivityDiaryActivity.class,
                ActivityDiaryActivity.createIntent(RuntimeEnvironment.getApplication(), tomorrow, false)).setup();
        ActivityDiaryActivity diary = diaryScreen.get();
        Start.AppHarness.settle();
        diary.findViewById(R.id.menu_item_exercise).performClick();
        ShadowActivity.IntentForResult toBrowser = shadowOf(diary).getNextStartedActivityForResult();
        // The diary is paused and stopped while the browser is in front and is restarted only
        // after the chain of results comes back.
        diaryScreen.pause().stop();

        ActivityBrowserActivity browser = Robolectric.buildActivity(ActivityBrowserActivity.class, toBrowser.intent).setup().get();
        Start.AppHarness.settle();
        RecyclerView exercises = browser.findViewById(R.id.list);
        View row = exercises.getLayoutManager().findViewByPosition(0);
        assertEquals("Goblet squat", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // The row's container is the tap target that picks the exercise and starts the planner for
        // a result.
        row.findViewById(R.id.container).performClick();
        ShadowActivity.IntentForResult toPlanner = shadowOf(browser).getNextStartedActivityForResult();

        ActivityController<ActivityPlannerActivity> plannerScreen = Robolectric.buildActivity(ActivityPlannerActivity.class, toPlanner.intent).setup();
        ActivityPlannerActivity planner = plannerScreen.get();
        Start.AppHarness.settle();
        // the first set's target, changed in the set editor the planner opens
        planner.findViewById(R.id.strength_metadata).findViewById(R.id.main_stat_holder).performClick();
        ShadowActivity.IntentForResult toEditor = shadowOf(planner).getNextStartedActivityForResult();
        // The planner is paused and stopped while the editor runs and is restarted after the
        // editor's result is delivered.
        plannerScreen.pause().stop();
        assertEquals(StrengthActivityEditorActivity.class.getName(), toEditor.intent.getComponent().getClassName());
        // Robolectric's spinner reports every selection the editor makes, also of the shown set type
        StrengthActivityEditorActivity editor = Robolectric.buildActivity(StrengthActivityEditorActivity.class, toEditor.intent).setup().get();
        ((EditText) editor.findViewById(R.id.input_set_value)).setText("15");
        // the goblet squat is done with a weight, which the editor takes
        assertEquals(View.VISIBLE, editor.findViewById(R.id.input_weight_container).getVisibility());
        ((EditText) editor.findViewById(R.id.input_weight)).setText("12.5");
        // Finishing the editor makes its result code and intent readable from its shadow.
        // Robolectric does not route results between separately built activities, so the next line
        // delivers them to the planner.
        editor.finish();
        shadowOf(planner).receiveResult(toEditor.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        plannerScreen.restart().resume();
        Start.AppHarness.settle();

        // The add button stores the planned activity, and settle lets that write land before the
        // database is read.
        planner.findViewById(R.id.add_activity_button).performClick();
        Start.AppHarness.settle();
        try (Cursor stored = ComponentHolder.component.getDatabase().rawQuery(
                "SELECT reps, weights FROM actinst WHERE actdefid = ? AND deleted = 0", new String[]{String.valueOf(squat)})) {
            assertTrue(stored.moveToFirst());
            // The blobs hold one value per set in the codec's encoding, so index 0 is the first
            // set: 15 reps and 12.5 kg, as typed in the editor.
            assertEquals(15, PrimitiveArrayCodec.bytesToInts(stored.getBlob(0))[0]);
            assertEquals(12.5f, PrimitiveArrayCodec.bytesToFloats(stored.getBlob(1))[0], 0f);
        }

        // Saving finishes the planner, and the browser finishes once it gets the planner's result,
        // so each result is handed on only after its sender is finishing.
        assertTrue(planner.isFinishing());
        shadowOf(browser).receiveResult(toPlanner.intent, shadowOf(planner).getResultCode(), shadowOf(planner).getResultIntent());
        assertTrue(browser.isFinishing());
        shadowOf(diary).receiveResult(toBrowser.intent, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
        diaryScreen.restart().resume();
        // the diary, still on that day, lists it with its sets (once its reload has come back)
        View planned = null;
        // The diary reloads asynchronously after resuming, so this polls up to 100 settle rounds
        // for row 0. If the row never appears, planned stays null and the title check below
        // throws.
        for (int i = 0; i < 100 && planned == null; i++) {
            Start.AppHarness.settle();
            planned = ((RecyclerView) diary.findViewById(R.id.list)).getLayoutManager().findViewByPosition(0);
        }
        assertEquals("Goblet squat", ((TextView) planned.findViewById(R.id.title)).getText().toString());
        // Only the start of the subtitle is compared, so any text after the reps does not affect
        // the check.
        assertTrue(((TextView) planned.findViewById(R.id.subtitle)).getText().toString().startsWith("15 reps"));
    }
}
