/*
 * Checks the workout schedule dialog. It preselects days from the weekly count and computes the
 * end date from the week count. Tapping day labels toggles the selected weekdays, and with no day
 * selected OK is disabled. After the activity is recreated, an open start-date picker is restored
 * on its date. Each test shows the dialog through the activity's support fragment manager and runs
 * pending transactions, so getDialog() returns the built AlertDialog.
 */
package velrato.android.virtuagym.structure.presentation.widget.dialog.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import velrato.android.common.TestApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.virtuagym.pro.freezlab.R;

/**
 * The schedule dialog as the workout screens open it: it preselects the plan's days, and OK hands
 * back the start, the end after the chosen weeks and the chosen weekdays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ScheduleWorkoutDialogTest {

    @Test
    public void okGivesBackTheChosenDaysAndTheEndOfTheLastWeek() {
        // 4 March 2024 is a Monday, so the preselected days and the end date can be checked
        // against fixed values.
        Calendar monday = Calendar.getInstance();
        monday.set(2024, Calendar.MARCH, 4, 9, 0, 0);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final ScheduleWorkoutDialog dialog = ScheduleWorkoutDialog.create(DateTime.ofMillis(monday.getTimeInMillis()), 12L, "Legs", 3, 2);
        final AtomicBoolean confirmed = new AtomicBoolean();
        // The listener is set on the field before showing, so the OK click reaches it.
        dialog.positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                confirmed.set(true);
            }
        };
        ScheduleWorkoutDialog.show(activity.getSupportFragmentManager(), dialog);
        // Runs the show transaction now; otherwise getDialog() would still be null.
        activity.getSupportFragmentManager().executePendingTransactions();
        AlertDialog shown = (AlertDialog) dialog.getDialog();

        // three a week: Monday, Wednesday and Friday; two weeks end on the second Sunday
        assertEquals(new HashSet<>(Arrays.asList(Calendar.MONDAY, Calendar.WEDNESDAY, Calendar.FRIDAY)), dialog.selectedDays);
        Calendar end = DateTime.asCalendar(dialog.endDate);
        // Two weeks from Monday 4 March end on Sunday 17 March (4 + 13).
        assertEquals(17, end.get(Calendar.DAY_OF_MONTH));
        assertEquals("Legs", ((TextView) shown.findViewById(R.id.title)).getText().toString());

        // Wednesday off, Saturday on
        ViewGroup days = (ViewGroup) shown.findViewById(R.id.workout_days);
        for (int i = 0; i < days.getChildCount(); i++) {
            TextView day = (TextView) days.getChildAt(i);
            String name = day.getText().toString();
            // Day clicks toggle, so Wednesday goes off and Saturday goes on; labels are matched by
            // their English prefixes.
            if (name.startsWith("Wed") || name.startsWith("Sat")) {
                day.performClick();
            }
        }
        assertEquals(new HashSet<>(Arrays.asList(Calendar.MONDAY, Calendar.FRIDAY, Calendar.SATURDAY)), dialog.selectedDays);

        shown.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Drains the looper so the click's posted handling completes before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirmed.get());
    }

    @Test
    public void withNoDayLeftTheDialogCannotBeConfirmed() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ScheduleWorkoutDialog dialog = ScheduleWorkoutDialog.create(DateTime.now(), 12L, "Core", 1, 1);
        ScheduleWorkoutDialog.show(activity.getSupportFragmentManager(), dialog);
        activity.getSupportFragmentManager().executePendingTransactions();
        AlertDialog shown = (AlertDialog) dialog.getDialog();

        ViewGroup days = (ViewGroup) shown.findViewById(R.id.workout_days);
        for (int i = 0; i < days.getChildCount(); i++) {
            // Only selected days are clicked, because a click on an unselected day would select
            // it.
            if (days.getChildAt(i).isSelected()) {
                days.getChildAt(i).performClick();
            }
        }

        assertTrue(dialog.selectedDays.isEmpty());
        // With an empty selection, OK has to be disabled.
        assertFalse(shown.getButton(Dialog.BUTTON_POSITIVE).isEnabled());
    }

    @Test
    public void theOpenStartDatePickerComesBackOnItsDateAfterTheScreenIsRecreated() {
        Calendar monday = Calendar.getInstance();
        monday.set(2024, Calendar.MARCH, 4, 9, 0, 0);
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        ScheduleWorkoutDialog dialog = ScheduleWorkoutDialog.create(DateTime.ofMillis(monday.getTimeInMillis()), 12L, "Legs", 3, 2);
        ScheduleWorkoutDialog.show(screen.get().getSupportFragmentManager(), dialog);
        screen.get().getSupportFragmentManager().executePendingTransactions();
        // Opening the start date adds a date picker fragment to the dialog's child fragment
        // manager. Its transactions are executed so the picker exists before the recreation.
        dialog.getDialog().findViewById(R.id.startdate_value).performClick();
        dialog.getChildFragmentManager().executePendingTransactions();

        // a turn of the device
        screen.recreate();
        // "plan_workout" is the tag show uses, and the restored fragment is found under it.
        ScheduleWorkoutDialog restored = (ScheduleWorkoutDialog) screen.get().getSupportFragmentManager().findFragmentByTag("plan_workout");
        DialogFragment picker = (DialogFragment) restored.getChildFragmentManager().findFragmentByTag("datePicker");
        // The restored picker is expected to show day 4, the start date passed to create.
        assertEquals(4, ((DatePickerDialog) picker.getDialog()).getDatePicker().getDayOfMonth());
    }
}
