/*
 * Builds a date picker dialog on the platform Dialog rather than the BaseDialog frame, but reports
 * its buttons through the same OkCancelListener. The setters only store the date, bounds and
 * button color, and onCreate() applies them, so they must be set before the dialog is first shown;
 * getSelectedDate() then reads the picker. Neither button dismisses the dialog, so the listener
 * has to do that. On devices matched by isBuggySamsung(), both the context theme and the picker
 * view are swapped.
 */
package velrato.android.common.ui.dialog.date;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.ui.dialog.base.OkCancelDialog;
import velrato.android.library.res.R;

import java.util.Calendar;

public final class DatePickerDialog extends Dialog {
    public OkCancelDialog.OkCancelListener listener;

    private DatePicker datePicker;
    private int year;
    private int month;
    private int day;
    private DateTime minDate;
    public DateTime maxDate;
    public int buttonColor;
    private Button okButton;
    private Button cancelButton;

    public DatePickerDialog(Context context) {
        // The theme has to be chosen before the Dialog constructor runs, which is why the check is
        // a static method. The date starts as today.
        super(isBuggySamsung() ? new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog) : context);
        setDate(Calendar.getInstance());
    }

    public DatePickerDialog(Context context, OkCancelDialog.OkCancelListener listener) {
        this(context);
        setDate(Calendar.getInstance());
        this.listener = listener;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_picker);

        // The layout holds two pickers. Only one is made visible and bound to datePicker.
        if (isBuggySamsung()) {
            findViewById(R.id.date_picker).setVisibility(View.GONE);
            findViewById(R.id.date_picker_old).setVisibility(View.VISIBLE);
            datePicker = (DatePicker) findViewById(R.id.date_picker_old);
        } else {
            findViewById(R.id.date_picker).setVisibility(View.VISIBLE);
            findViewById(R.id.date_picker_old).setVisibility(View.GONE);
            datePicker = (DatePicker) findViewById(R.id.date_picker);
        }
        okButton = (Button) findViewById(R.id.button_ok);
        cancelButton = (Button) findViewById(R.id.button_cancel);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onOkClick(DatePickerDialog.this);
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCancelClick(DatePickerDialog.this);
                }
            }
        });

        // A bound is applied only when it exists and lies after the epoch. A DateTime of 0 seconds
        // or less means no bound.
        boolean enableMin = minDate != null && minDate.getSeconds() > 0;
        boolean enableMax = maxDate != null && maxDate.getSeconds() > 0;

        if (enableMin) {
            datePicker.setMinDate(minDate.getMillis());
        }

        if (enableMax) {
            datePicker.setMaxDate(maxDate.getMillis());
        }

        okButton.setTextColor(buttonColor);
        cancelButton.setTextColor(buttonColor);

        // month is zero-based in both Calendar.MONTH and DatePicker, so a Calendar set to March
        // stores 2 and the picker shows March. No change listener is needed because
        // getSelectedDate() reads the picker directly.
        datePicker.init(year, month, day, null);
    }

    public final void setListener(OkCancelDialog.OkCancelListener listener) {
        this.listener = listener;
    }

    public final void setMinDate(DateTime minDate) {
        this.minDate = minDate;
    }

    public final void setMaxDate(DateTime maxDate) {
        this.maxDate = maxDate;
    }

    public final void setDate(Calendar date) {
        this.year = date.get(Calendar.YEAR);
        this.month = date.get(Calendar.MONTH);
        this.day = date.get(Calendar.DAY_OF_MONTH);
    }

    public final void setButtonColor(int buttonColor) {
        this.buttonColor = buttonColor;
    }

    /**
     * Valid only after onCreate() has set datePicker. The time-of-day fields keep their values
     * from the moment of the call.
     */
    public final Calendar getSelectedDate() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, datePicker.getYear());
        cal.set(Calendar.MONTH, datePicker.getMonth());
        cal.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());

        return cal;
    }

    /**
     * Workaround for the date picker being broken on Samsung devices running Lollipop.
     *
     * @return if the date picker is broken on this device.
     */
    private static boolean isBuggySamsung() {
        // Any Samsung running Lollipop
        boolean isOldAndroid = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1;
        // True only when the manufacturer string matches, ignoring case, and the API level is 21
        // or 22.
        return Build.MANUFACTURER.equalsIgnoreCase("samsung") && isOldAndroid;
    }
}
