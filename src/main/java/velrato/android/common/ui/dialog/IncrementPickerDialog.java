/*
 * Ok/Cancel dialog holding a picker that steps by an increment between minValue and maxValue. The
 * caller sets value, bounds, increment and formatter before initViews runs. initViews sizes the
 * picker from the formatted maximum, passes those settings to the picker and opens the keyboard.
 * getValue reads the picker's input, so it only works after initViews.
 */
package velrato.android.common.ui.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;

import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.ui.dialog.base.OkCancelDialog;
import velrato.android.common.ui.picker.Increment;
import velrato.android.common.ui.picker.IncrementPicker;
import velrato.android.common.ui.picker.base.BaseNumberPicker;
import velrato.android.common.ui.picker.format.IncrementFormatter;
import velrato.android.library.resources.R;

public class IncrementPickerDialog extends OkCancelDialog implements FloatDialog {

    public IncrementPicker picker;
    public float value;
    protected int minValue;
    public int maxValue;
    private Increment increment = Increment.of(1.0f);

    /**
     * Optional formatting
     */
    IncrementFormatter formatter;

    public IncrementPickerDialog(Context context) {
        super(context);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.single_unit_picker;
    }

    @Override
    public void initViews() {
        picker = (IncrementPicker) findViewById(R.id.number_picker);

        ViewGroup.LayoutParams params = picker.getLayoutParams();

        // Set size depending on number.
        float textSize = 12;
        // The width uses the formatter that will be shown, or a default one for the increment.
        // This way the width matches the displayed text.
        IncrementFormatter widthFormatter = formatter != null ? formatter : new IncrementFormatter(increment);
        // Each character is given 12 dp. Example: if maxValue formats to three characters, the
        // width is 36 dp, which is then converted to pixels with the display density.
        float widthDp = widthFormatter.format(maxValue).length() * textSize;
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp, getContext().getResources().getDisplayMetrics());
        params.width = Math.round(px);
        picker.setLayoutParams(params);

        // Set min/max values
        picker.setMinValue(minValue);
        picker.setMaxValue(maxValue);

        // Set increment
        picker.setIncrement(increment);

        // Optional formatting
        if (this.formatter != null) {
            picker.setFormatter(this.formatter);
        } else {
            picker.setFormatter(new IncrementFormatter(increment));
        }

        // Set default value
        picker.setValue(this.value);

        BaseNumberPicker basePicker = picker;
        // The keyboard opens on the picker's input; a failure to reach it is reported and the
        // dialog still opens.
        try {
            basePicker.softKeyboard.showKeyboard(basePicker.getEditText());
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    @Override
    public final void setValue(float value) {
        this.value = value;
    }

    public void setIncrement(Increment increment) {
        this.increment = increment;
    }

    @Override
    public final float getValue() {
        // Returns what the picker currently holds, not the stored value. Calling it before
        // initViews fails because picker is still null.
        return picker.getInputValue();
    }
}
