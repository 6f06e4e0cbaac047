/*
 * Wraps the framework DatePickerDialog in a support DialogFragment. onCreateDialog seeds the
 * dialog with today's date and registers this fragment as its listener. onDateSet converts the
 * picked date and forwards it to listener, which callers assign directly.
 */
package velrato.android.virtuagym.ui.widgets;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Date picker dialog that starts on today and hands the picked day (local midnight, in
 * milliseconds) to its listener.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public interface OnDateSelectedListener {
        void onDateSelected(long date);
    }

    public OnDateSelectedListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        return new DatePickerDialog(getActivity(), this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every time field, so the same day always gives the same value; the month
        // stays zero-based, as in Calendar.
        calendar.clear();
        calendar.set(year, month, dayOfMonth);
        // Without a listener, the picked date is dropped.
        if (listener != null) {
            listener.onDateSelected(calendar.getTimeInMillis());
        }
    }
}
