package velrato.android.common.ui.picker.format;

import android.widget.NumberPicker;

import velrato.android.common.ui.picker.Increment;

/**
 * Shows a picker position as the value it stands for: position 25 with a step of 0.1 shows "2.5".
 */
public final class IncrementFormatter implements NumberPicker.Formatter {
    private final Increment increment;

    public IncrementFormatter(Increment increment) {
        this.increment = increment;
    }

    @Override
    public String format(int value) {
        return String.format(increment.format, value * increment.amount);
    }
}
