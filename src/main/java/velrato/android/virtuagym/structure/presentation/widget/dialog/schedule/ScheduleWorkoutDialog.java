/*
 * Shows a dialog for planning a workout over a run of weeks. The user picks a start date, a number
 * of weeks to repeat and the weekdays to train on, and the dialog keeps startDate, endDate,
 * repeatWeeks and selectedDays current for the handler of the OK button. Callers build it with
 * create, may set positiveListener, and then add it with show. onCreateDialog wires the views and
 * keeps them in fields that updateDates, updateDayButtons and updateDayLabelColors use later. Each
 * change of start date or repeat count goes through updateDates, which recomputes the end date,
 * and each day toggle re-checks whether any day is chosen.
 */
package velrato.android.virtuagym.structure.presentation.widget.dialog.schedule;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.virtuagym.pro.freezlab.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/**
 * A support-library DialogFragment whose public fields callers read and write directly.
 */
public final class ScheduleWorkoutDialog extends DialogFragment {
    /**
     * This is handed to the OK button when the dialog is built, so it must be assigned before
     * onCreateDialog runs; a later assignment does not reach the button.
     */
    public DialogInterface.OnClickListener positiveListener;

    public long workoutId;
    /**
     * Days chosen for training, in the 1–7 numbering that DateUtils.getDayOfWeekString takes
     * (Calendar.SUNDAY is 1). Because it is a set, toggling a day twice leaves it as it was.
     */
    public Set<Integer> selectedDays = new HashSet<>(7);
    public int workoutsPerWeek;
    public DateTime startDate;
    /**
     * This is derived, not passed in: updateDates writes it as the last day of the final repeated
     * week.
     */
    public DateTime endDate;
    private int repeatWeeks;
    private String workoutName;

    /**
     * Default-style date format of the default locale, used for both the start and end labels.
     */
    private DateFormat dateFormat = SimpleDateFormat.getDateInstance();

    private TextView startDateView;
    private TextView endDateView;
    private TextView daysLabel;
    private ViewGroup daysContainer;

    /**
     * Copies the given values and preselects workoutsPerWeek days, taken in order from
     * defaultWeek. For example, 3 per week selects 2, 4 and 6, which are Monday, Wednesday and
     * Friday in Calendar numbering; 0 leaves the set empty.
     */
    public static ScheduleWorkoutDialog create(DateTime startDate, long workoutId, String workoutName, int workoutsPerWeek, int repeatWeeks) {
        ScheduleWorkoutDialog dialog = new ScheduleWorkoutDialog();
        dialog.startDate = startDate;
        dialog.workoutId = workoutId;
        dialog.workoutsPerWeek = workoutsPerWeek;
        dialog.workoutName = workoutName;
        dialog.repeatWeeks = repeatWeeks;
        int[] defaultWeek = new int[]{2, 4, 6, 7, 3, 5, 1};
        dialog.selectedDays.clear();
        for (int i = 0; i < workoutsPerWeek; i++) {
            dialog.selectedDays.add(defaultWeek[i]);
        }
        return dialog;
    }

    /**
     * Adds the dialog by tag with no back-stack entry. commitAllowingStateLoss lets this run even
     * after the activity's state has been saved, but the addition may then be lost if the activity
     * is restored.
     */
    public static void show(FragmentManager fragmentManager, ScheduleWorkoutDialog dialog) {
        final FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.disallowAddToBackStack();
        ft.add(dialog, "plan_workout");
        ft.commitAllowingStateLoss();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        // Restores the five values that onSaveInstanceState writes, so the keys must match the
        // ones used there.
        if (savedInstanceState != null) {
            this.startDate = DateTime.ofMillis(savedInstanceState.getLong("startdate"));
            this.workoutId = savedInstanceState.getLong("workoutId");
            this.workoutName = savedInstanceState.getString("workoutName");
            this.workoutsPerWeek = savedInstanceState.getInt("workouts_per_week");
            this.repeatWeeks = savedInstanceState.getInt("workout_repeat");
        }

        View dialogView = View.inflate(getActivity(), R.layout.dialog_schedule_workout, null);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setView(dialogView);
        builder.setPositiveButton(R.string.dialog_button_ok, positiveListener);
        builder.setNegativeButton(R.string.dialog_button_cancel, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // Dismisses the fragment itself, not only the AlertDialog, so it is also removed
                // from the fragment manager.
                ScheduleWorkoutDialog.this.dismiss();
            }
        });

        ((TextView) dialogView.findViewById(R.id.title)).setText(workoutName);

        TextView perWeek = (TextView) dialogView.findViewById(R.id.workouts_per_week);
        // The per-week count is hidden when workoutsPerWeek is 0 or 1.
        perWeek.setVisibility(workoutsPerWeek <= 1 ? View.GONE : View.VISIBLE);
        perWeek.setText(getString(R.string.workouts_per_week, workoutsPerWeek));

        startDateView = (TextView) dialogView.findViewById(R.id.startdate_value);
        startDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public final void onDateSet(DatePicker view, int year, int month, int day) {
                        // Calendar.getInstance starts at the current time, so only year, month and
                        // day are replaced and the time of day carries over into startDate. The
                        // month is 0-based, as DatePicker reports it.
                        Calendar cal = Calendar.getInstance();
                        cal.set(year, month, day);
                        startDate = DateTime.ofMillis(cal.getTimeInMillis());

                        updateDates();
                    }
                };
                // The picker is shown through the child fragment manager, and its listener is the
                // closure above, which writes straight into startDate.
                DatePickerFragment.create(startDate, listener)
                        .show(getChildFragmentManager(), "datePicker");
            }
        });

        endDateView = (TextView) dialogView.findViewById(R.id.enddate_value);

        // repeat weeks dropdown
        Resources res = getResources();
        final ArrayAdapter<String> repeatsAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item);
        // The list offers 1 to 16 weeks and grows to repeatWeeks when that is larger, so a larger
        // current value still has an entry; for repeatWeeks 20 the list holds 1 to 20.
        int maxRepeats = 16;
        if (repeatWeeks > maxRepeats) {
            maxRepeats = repeatWeeks;
        }
        for (int i = 0; i < maxRepeats; i++) {
            int weeks = i + 1;
            // Entry i reads as i + 1 weeks; the count is passed both to pick the plural form and
            // as the format argument.
            repeatsAdapter.add(res.getQuantityString(R.plurals.workoutdetails_repeat_weeks, weeks, weeks));
        }

        // Entries start at one week, so the position is repeatWeeks - 1, and onItemSelected maps
        // back with position + 1.
        int selectedRepeat = repeatWeeks - 1;
        Spinner repeat = (Spinner) dialogView.findViewById(R.id.repeat);
        repeat.setAdapter(repeatsAdapter);
        repeat.setSelection(selectedRepeat);
        repeat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                repeatWeeks = position + 1;
                updateDates();
            }

            @Override
            public final void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // These fields must be set before updateDayButtons' click handlers and
        // updateDayLabelColors use them.
        daysLabel = (TextView) dialogView.findViewById(R.id.workouts_days_label);
        daysContainer = (ViewGroup) dialogView.findViewById(R.id.workout_days);
        updateDayButtons(daysContainer);

        // An empty initial selection, for example with workoutsPerWeek 0, colors the label and the
        // day names as an error.
        updateDayLabelColors(selectedDays.size() == 0);
        // Fills both date labels and sets endDate before the dialog is first shown.
        updateDates();

        return builder.create();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // startDate must be non-null here; it is stored as milliseconds and rebuilt with
        // DateTime.ofMillis.
        outState.putLong("startdate", startDate.getMillis());
        outState.putLong("workoutId", workoutId);
        outState.putString("workoutName", workoutName);
        outState.putInt("workouts_per_week", workoutsPerWeek);
        outState.putInt("workout_repeat", repeatWeeks);
    }

    /**
     * Labels the first seven children of parent as weekdays, starting from the configured first
     * day of the week, marks the ones in selectedDays, and makes each one a toggle. Parent must
     * hold at least seven TextViews.
     */
    private void updateDayButtons(ViewGroup parent) {
        int offset = BaseApplication.getFirstDayOfWeek2();
        for (int i = 0; i < 7; i++) {
            // Rotates 1–7 by the offset. With offset 2, i = 0 gives (0 + 1) % 7 + 1 = 2 and i = 6
            // gives 7 % 7 + 1 = 1, so the row runs 2..7 and then 1; with offset 1 it runs 1..7.
            final int day = (i + offset - 1) % 7 + 1;
            String dayName = DateUtils.getDayOfWeekString(day, DateUtils.LENGTH_LONG);
            // Long names of more than four characters fall back to the medium form.
            if (dayName.length() > 4) {
                dayName = DateUtils.getDayOfWeekString(day, DateUtils.LENGTH_MEDIUM);
            }
            TextView tv = (TextView) parent.getChildAt(i);
            tv.setText(dayName);
            tv.setSelected(selectedDays.contains(day));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (selectedDays.contains(day)) {
                        selectedDays.remove(day);
                        v.setSelected(false);
                    } else {
                        selectedDays.add(day);
                        v.setSelected(true);
                    }

                    ((AlertDialog) getDialog()).getButton(Dialog.BUTTON_POSITIVE).setEnabled(selectedDays.size() > 0);
                    updateDayLabelColors(selectedDays.size() == 0);
                }
            });
        }
    }

    /**
     * When error is true, the label and all seven day names take the error color; otherwise they
     * take the secondary text color.
     */
    private void updateDayLabelColors(boolean error) {
        int errorColor = getResources().getColor(R.color.fg_text_primary_error);
        int textColor = getResources().getColor(R.color.fg_text_secondary);
        daysLabel.setTextColor(error ? errorColor : textColor);
        for(int i = 0; i < 7; i++) {
            ((TextView)daysContainer.getChildAt(i)).setTextColor(error ? errorColor : textColor);
        }
    }

    /**
     * Uses startDateView and endDateView, so it may only run after onCreateDialog has assigned
     * them.
     */
    private void updateDates() {
        startDateView.setText(dateFormat.format(startDate.toDate()));

        Calendar cal = DateTime.asCalendar(startDate);
        int dayAdjustment = 7 * repeatWeeks;
        // Adds 7 * repeatWeeks - 1 days so the range covers whole weeks inclusively: with
        // repeatWeeks 4, a start on day 1 of a month ends on day 28, 27 days later.
        cal.add(Calendar.DAY_OF_YEAR, dayAdjustment - 1);// end date is the last day of the final week
        endDate = DateTime.ofMillis(cal.getTimeInMillis());
        endDateView.setText(dateFormat.format(cal.getTime()));
    }

    /**
     * Date picker that opens on the given date and reports the choice to the given listener.
     * The date survives recreation, the listener does not.
     */
    public static final class DatePickerFragment extends DialogFragment {
        private DatePickerDialog.OnDateSetListener listener;
        private DateTime date;

        /**
         * Stores both values on the new instance. date must be non-null, because onCreateDialog
         * and onSaveInstanceState read it.
         */
        public static DatePickerFragment create(DateTime date, DatePickerDialog.OnDateSetListener listener) {
            DatePickerFragment df = new DatePickerFragment();
            df.listener = listener;
            df.date = date;
            return df;
        }

        @Override
        public final void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putLong("date", date.getMillis());
        }

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // After recreation, the date is read back from the bundle that onSaveInstanceState
            // wrote.
            if (savedInstanceState != null) {
                date = DateTime.ofMillis(savedInstanceState.getLong("date"));
            }
            // Use the given date as the default date in the picker
            Calendar c = DateTime.asCalendar(date);
            int year = c.get(Calendar.YEAR);
            // Calendar.MONTH is 0-based, which is what DatePickerDialog expects and what it passes
            // back to onDateSet.
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), listener, year, month, day);
        }
    }
}
