/*
 * Drives each picker dialog the way a user would. A test sets the dialog's fields, shows it, reads
 * the views it filled, types or clicks, then checks what the dialog gives back. The shared
 * listener only records which dialog got an OK click, so a test can tell that the OK button
 * reached it. Cancel clicks are ignored. Value getters read the current view state on each call:
 * in the float test, text typed after OK changes the next getValue.
 */
package velrato.android.common.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

import velrato.android.common.TestApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.data.units.LengthUnit;
import velrato.android.common.structure.data.units.WeightUnit;
import velrato.android.common.structure.domain.units.Duration;
import velrato.android.common.structure.presentation.UiKitComponent;
import velrato.android.common.structure.presentation.widget.dialog.unit.WeightUnitDialog;
import velrato.android.common.ui.dialog.base.OkCancelDialog;
import velrato.android.common.ui.dialog.date.DatePickerDialog;
import velrato.android.common.ui.dialog.duration.DurationPickerDialog;
import velrato.android.common.ui.dialog.height.HeightPickerDialog;
import velrato.android.common.ui.picker.Increment;
import velrato.android.virtuagym.pro.freezlab.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class PickerDialogsTest {
    private AppCompatActivity activity;
    /**
     * Stays null until an OK click. It holds the dialog passed to onOkClick, so assertSame can
     * check which dialog was confirmed.
     */
    private Dialog okClicked;

    private final OkCancelDialog.OkCancelListener listener = new OkCancelDialog.OkCancelListener() {
        @Override
        public void onOkClick(Dialog dialog) {
            okClicked = dialog;
        }

        @Override
        public void onCancelClick(Dialog dialog) {
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UiKitComponent.install(activity);
    }

    @Test
    public void floatInputGivesBackTheTypedValueUpToItsMaximum() {
        FloatInputDialog dialog = new FloatInputDialog(activity);
        // The fields are set before show(), so the dialog uses them when it fills its views.
        dialog.maxValue = 300;
        dialog.unit = "kg";
        dialog.setValue(80f);
        dialog.setListener(listener);
        dialog.show();

        EditText input = dialog.findViewById(R.id.input);
        // The value set as 80f appears in the field as "80.0", and the unit label shows the unit
        // field.
        assertEquals("80.0", input.getText().toString());
        assertEquals("kg", ((TextView) dialog.findViewById(R.id.unit)).getText().toString());

        input.setText("82.5");
        dialog.findViewById(R.id.button_ok).performClick();
        assertSame(dialog, okClicked);
        assertEquals(82.5f, dialog.getValue(), 0f);

        input.setText("450");
        // A value over the maximum is clamped to 300 rather than refused. An empty field makes
        // getValue throw NumberFormatException.
        assertEquals(300f, dialog.getValue(), 0f);
        input.setText("");
        assertThrows(NumberFormatException.class, dialog::getValue);
    }

    @Test
    public void pickerSnapsTheTypedValueToItsStepAndRange() throws Exception {
        PickerDialog dialog = new PickerDialog(activity);
        dialog.label = "km";
        // A step of 0.1 sets the grid that typed values are rounded onto.
        dialog.setIncrement(Increment.of(0.1f));
        dialog.maxValue = 50;
        dialog.value = 12.3f;
        dialog.show();

        assertEquals("km", ((TextView) dialog.findViewById(R.id.unit)).getText().toString());
        assertEquals(12.3f, dialog.getValue(), 0.0001f);

        EditText field = dialog.picker.getEditText();
        // A comma is accepted as the decimal mark, and 7.46 goes to the nearest 0.1 step, 7.5.
        field.setText("7,46");
        assertEquals(7.5f, dialog.getValue(), 0.0001f);
        field.setText("80");
        // 80 is above the maximum of 50 and comes back as 50.
        assertEquals(50f, dialog.getValue(), 0f);
    }

    @Test
    public void durationPickerGivesBackHoursMinutesSecondsAndHundredths() {
        DurationPickerDialog dialog = new DurationPickerDialog(activity);
        // 3723.5 s splits as 3600 (1 h) + 120 (2 min) + 3 s + 0.5 s. The half second shows as 50
        // in the field named millis.
        dialog.setValue(3723.5f);
        dialog.show();

        Duration duration = dialog.getDuration();
        assertEquals(1, duration.hours);
        assertEquals(2, duration.minutes);
        assertEquals(3, duration.seconds);
        assertEquals(50, duration.millis);
        // getValue gives whole seconds only: the hundredths are dropped, leaving 3723.
        assertEquals(3723f, dialog.getValue(), 0f);

        DurationPickerDialog wholeSeconds = new DurationPickerDialog(activity);
        // Cleared before show(), so the hundredths picker is hidden (GONE) and 61.5 s keeps no
        // fraction in the duration.
        wholeSeconds.showHundredths = false;
        wholeSeconds.setValue(61.5f);
        wholeSeconds.show();
        assertEquals(0, wholeSeconds.getDuration().millis);
        assertEquals(View.GONE, wholeSeconds.findViewById(R.id.hundredth_second_picker).getVisibility());
    }

    @Test
    public void heightPickerRefusesHeightsOutOfRangeAndGivesBackTheEnteredOne() {
        HeightPickerDialog dialog = new HeightPickerDialog(activity);
        dialog.show();
        EditText cm = dialog.findViewById(R.id.height_cm);
        cm.setText("20");
        // validate() returns false for 20 cm and sets the "too small" string as the error on the
        // cm field.
        assertFalse(dialog.validate());
        assertEquals(activity.getString(R.string.input_error_amount_too_small), cm.getError().toString());
        cm.setText("180");
        assertTrue(dialog.validate());
        assertEquals(180f, dialog.getHeight().value, 0f);
        assertEquals(LengthUnit.CM, dialog.getHeight().unit);

        ((Spinner) dialog.findViewById(R.id.height_unit_spinner)).setSelection(1);
        ((EditText) dialog.findViewById(R.id.height_feet)).setText("5");
        // Spinner entry 1 switches input to the feet and inch fields.
        EditText inches = dialog.findViewById(R.id.height_inch);
        inches.setText("12");
        // 12 inches is refused, while 10 is accepted below.
        assertFalse(dialog.validate());
        inches.setText("10");
        assertTrue(dialog.validate());
        // 5 ft 10 in gives 5 × 12 + 10 = 70, returned in inches.
        assertEquals(70f, dialog.getHeight().value, 0f);
        assertEquals(LengthUnit.INCH, dialog.getHeight().unit);
    }

    @Test
    public void choiceDialogChecksTheCurrentUnitAndGivesBackThePickedOne() {
        final WeightUnit[] picked = new WeightUnit[1];
        // A one-slot array lets the lambda store the pick, since a captured local must be
        // effectively final.
        WeightUnitDialog dialog = new WeightUnitDialog(activity, WeightUnit.KG, unit -> picked[0] = unit);
        dialog.show();

        RadioGroup group = dialog.findViewById(R.id.radio_group);
        // The current unit, KG, is the checked first button. Clicking the second picks LBS and
        // closes the dialog without an OK step.
        assertTrue(((RadioButton) group.getChildAt(0)).isChecked());
        group.getChildAt(1).performClick();

        assertEquals(WeightUnit.LBS, picked[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void datePickerGivesBackThePickedDateWithinItsMaximum() {
        Calendar leapDay = Calendar.getInstance();
        // Only the date is set, so the time of day from getInstance() stays. The maximum below
        // uses the same millis, so the picked day sits exactly on the limit.
        leapDay.set(2020, Calendar.FEBRUARY, 29);
        DatePickerDialog dialog = new DatePickerDialog(activity, listener);
        dialog.setDate(leapDay);
        dialog.setMaxDate(DateTime.ofMillis(leapDay.getTimeInMillis()));
        dialog.show();

        dialog.findViewById(R.id.button_ok).performClick();
        // The OK button reaches the listener with this dialog.
        assertSame(dialog, okClicked);
        Calendar selected = dialog.getSelectedDate();
        assertEquals(2020, selected.get(Calendar.YEAR));
        assertEquals(Calendar.FEBRUARY, selected.get(Calendar.MONTH));
        // The leap day comes back whole, so February 29 is neither moved nor clamped.
        assertEquals(29, selected.get(Calendar.DAY_OF_MONTH));

        // Later days cannot be picked.
        assertEquals(leapDay.getTimeInMillis(), ((DatePicker) dialog.findViewById(R.id.date_picker)).getMaxDate());
    }
}
