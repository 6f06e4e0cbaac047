/*
 * Dialog that lets the user pick a duration with separate hour, minute, second and hundredth
 * pickers, and exposes it as a float number of seconds. setValue only stores a Duration converted
 * from the float, and initViews copies that stored Duration into the pickers when the views are
 * built, so setValue must be called before the views are initialised for the value to appear.
 * getDuration and getValue read the pickers back, not the stored field. The showHundredths flag,
 * read only in initViews, hides the hundredth picker and zeroes it.
 */
package velrato.android.common.ui.dialog.duration;

import android.content.Context;
import android.view.View;

import velrato.android.common.structure.domain.units.Duration;
import velrato.android.common.structure.domain.units.DurationConverter;
import velrato.android.common.ui.dialog.FloatDialog;
import velrato.android.common.ui.dialog.base.OkCancelDialog;
import velrato.android.common.ui.picker.duration.HourPicker;
import velrato.android.common.ui.picker.duration.HundredthOfSecondPicker;
import velrato.android.common.ui.picker.duration.MinutePicker;
import velrato.android.common.ui.picker.duration.SecondPicker;
import velrato.android.library.resources.R;

public final class DurationPickerDialog extends OkCancelDialog implements FloatDialog {

    /**
     * Starts at zero so initViews has something to show when setValue was never called.
     */
    private Duration duration = Duration.ZERO;
    private final DurationConverter converter = new DurationConverter();

    private HourPicker hourPicker;
    private MinutePicker minutePicker;
    private SecondPicker secondPicker;
    private HundredthOfSecondPicker hundredthPicker;

    /**
     * Read only in initViews, so it must be set before the views are built; changing it later does
     * not change the hundredth picker.
     */
    public boolean showHundredths = true;

    public DurationPickerDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.duration_picker_dialog;
    }

    @Override
    protected void initViews() {
        hourPicker = (HourPicker) findViewById(R.id.hour_picker);
        minutePicker = (MinutePicker) findViewById(R.id.minute_picker);
        secondPicker = (SecondPicker) findViewById(R.id.second_picker);
        hundredthPicker = (HundredthOfSecondPicker) findViewById(R.id.hundredth_second_picker);

        hourPicker.setValue(duration.hours);
        minutePicker.setValue(duration.minutes);
        secondPicker.setValue(duration.seconds);
        if (showHundredths) {
            hundredthPicker.setValue(duration.millis);
            hundredthPicker.setVisibility(View.VISIBLE);
        } else {
            // Zeroing the hidden picker keeps getDuration from adding a leftover fraction the user
            // cannot see.
            hundredthPicker.setValue(0);
            hundredthPicker.setVisibility(View.GONE);
        }
    }

    @Override
    public float getValue() {
        // Reads the pickers, so the result reflects the user's edits; initViews must have run or
        // the picker fields are still null.
        return getDuration().totalSeconds();
    }

    @Override
    public void setValue(float value) {
        duration = DurationConverter.fromFloat(value);
    }

    public Duration getDuration() {
        // getInputValue returns floats snapped to each picker's increment and clamped to its
        // range; rounding turns them into the whole numbers Duration takes.
        return new Duration(
                Math.round(hourPicker.getInputValue()),
                Math.round(minutePicker.getInputValue()),
                Math.round(secondPicker.getInputValue()),
                Math.round(hundredthPicker.getInputValue())
        );
    }

}
