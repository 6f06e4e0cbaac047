/*
 * Each test builds an activity with a fresh ActivityCardioDataView as its content and binds a new
 * running summary to it. It then drives the view's dialogs by clicking tiles, fetching the newest
 * dialog through ShadowDialog and pressing its OK button. Afterwards it checks both the summary's
 * workout fields and the texts of the tiles. The user's weight pref and main-looper idling are the
 * shared state the tests depend on; the looper is idled between clicks.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import velrato.android.common.BaseApplication;
import velrato.android.common.TestApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.data.units.Distance;
import velrato.android.common.structure.data.units.DistanceUnit;
import velrato.android.common.structure.data.units.Speed;
import velrato.android.common.structure.data.units.SpeedUnit;
import velrato.android.common.structure.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.domain.model.workout.set.ExerciseSet;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.domain.units.Duration;
import velrato.android.common.ui.dialog.duration.DurationPickerDialog;
import velrato.android.common.ui.picker.base.BaseNumberPicker;
import velrato.android.virtuagym.db.AppDatabaseRule;
import velrato.android.virtuagym.pro.freezlab.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Logging a cardio activity: its kcal tile shows its calories, and a run that tracks its distance
 * its distance and speed tiles; a duration entered for a run with a distance gives its speed, and
 * its calories from the user's weight and the exercise's MET; a distance entered then, the speed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ActivityCardioDataViewTest {

    /**
     * JUnit applies this rule around each test; the tests here never read it directly.
     */
    @Rule
    public final AppDatabaseRule database = new AppDatabaseRule();

    /**
     * Builds a new summary on every call, so each test changes only its own workout.
     */
    private static ActivitySummary run() {
        ActivityDefinitionJsonModel json = new ActivityDefinitionJsonModel();
        json.id = 9L;
        json.name = "Running";
        json.type = 0;
        json.met = 8f;
        // The definition has id 9, the same id Activity2 gets below, and MET 8; together with
        // trackDistance these are what make the distance and speed tiles show and the calories
        // computable.
        json.trackDistance = true;
        // 5 km, no duration yet, 120 kcal, 45 s rest
        Activity2 activity = new Activity2(1L, null, 9L, 42, 45, 0, Duration.ZERO, false, 120, new Speed(0f, SpeedUnit.KPH),
                new Distance(5f, DistanceUnit.KM), null, null, null, null, null, 1, DateTime.now(), DateTime.ofMillis(0),
                new ArrayList<ExerciseSet>(), SetType.SECONDS, null, null, null, false, "uuid-1", false, false);
        // The mapper takes a list, so the single JSON model is wrapped in one and the only result,
        // get(0), is paired with the activity.
        return new ActivitySummary(activity, new ActivityDefinitionMapper().fromJsonModels(Collections.singletonList(json)).get(0));
    }

    @Test
    public void theKcalTileShowsTheCaloriesAndADurationGivesSpeedAndCalories() throws Exception {
        // Must be set before the duration is entered, since the calories use it: 70 kg × 8 MET ×
        // 0.5 h gives the 280 asserted below.
        BaseApplication.prefs.setFloat("profile.weight", 70f);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ActivityCardioDataView view = new ActivityCardioDataView(activity, null);
        // shown, so that the clicks' debouncing ends
        activity.setContentView(view);
        ActivitySummary run = run();
        // A false result would mean the view refused the summary, and none of the tile checks
        // would then mean anything.
        assertTrue(view.bindActivity(run));
        assertEquals("120", ((TextView) view.findViewById(R.id.cardio_kcal_value)).getText().toString());
        // the run tracks its distance: the distance and speed tiles show
        assertEquals(View.VISIBLE, view.findViewById(R.id.distance_holder).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.speed_holder).getVisibility());
        assertEquals("5.0", ((TextView) view.findViewById(R.id.cardio_distance_value)).getText().toString());

        // Tapping the main stat tile opens the duration picker, and getLatestDialog returns that
        // dialog as the one shown last.
        view.findViewById(R.id.main_stat_holder).performClick();
        DurationPickerDialog picker = (DurationPickerDialog) ShadowDialog.getLatestDialog();
        ((BaseNumberPicker) picker.findViewById(R.id.minute_picker)).getEditText().setText("30");
        // OK commits the typed 30 in the minute field as a half-hour duration.
        picker.findViewById(R.id.button_ok).performClick();

        // The run's 5 km over 0.5 h gives 5 / 0.5 = 10 kph.
        assertEquals(10f, run.workout.speed.value, 0.01f);
        // 70 kg for half an hour at 8 MET
        assertEquals(280, run.workout.calories);
        assertEquals("280", ((TextView) view.findViewById(R.id.cardio_kcal_value)).getText().toString());
        // The duration tile renders minutes and seconds, so 30 minutes shows as "30:00".
        assertEquals("30:00", ((TextView) view.findViewById(R.id.main_stat_value)).getText().toString());

        // a distance entered for the half hour gives the speed again
        shadowOf(Looper.getMainLooper()).idle();
        // The distance tile opens a number dialog whose first child of number_picker is the
        // editable field.
        view.findViewById(R.id.distance_holder).performClick();
        Dialog distance = ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) distance.findViewById(R.id.number_picker)).getChildAt(0)).setText("6");
        distance.findViewById(R.id.button_ok).performClick();
        // 6 km over the same 0.5 h gives 6 / 0.5 = 12 kph, so the speed follows the new distance.
        assertEquals(6f, run.workout.distance.value, 0.01f);
        assertEquals(12f, run.workout.speed.value, 0.01f);
    }

    /**
     * A speed of zero gives no duration to derive from it, and the calories keep the 120 the
     * activity started with.
     */
    @Test
    public void aSpeedOfZeroForARunWithADistanceLeavesItWithoutADuration() throws Exception {
        // Same setup as the first test, so the only difference is the zero speed entered.
        BaseApplication.prefs.setFloat("profile.weight", 70f);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ActivityCardioDataView view = new ActivityCardioDataView(activity, null);
        activity.setContentView(view);
        ActivitySummary run = run();
        assertTrue(view.bindActivity(run));

        // Idled before the click so the speed tile's click is not swallowed by the debouncing
        // still running from binding.
        shadowOf(Looper.getMainLooper()).idle();
        view.findViewById(R.id.speed_holder).performClick();
        Dialog speed = ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) speed.findViewById(R.id.number_picker)).getChildAt(0)).setText("0");
        speed.findViewById(R.id.button_ok).performClick();
        // lets the clicks' debouncing end, for the next test's clicks
        shadowOf(Looper.getMainLooper()).idle();

        // The zero is stored as entered, rather than being replaced by a speed derived from 5 km
        // and a zero duration.
        assertEquals(0f, run.workout.speed.value, 0.01f);
        // The duration stays zero instead of being computed as distance divided by a zero speed.
        assertEquals(0, run.workout.duration.totalSeconds());
        // With no duration the calories are not recomputed, so the bound value of 120 stands.
        assertEquals(120, run.workout.calories);
    }
}
