package velrato.android.common.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import velrato.android.common.ui.picker.Increment;
import velrato.android.library.resources.R;

/**
 * Picker dialog that uses the standard increment.
 */
public class PickerDialog extends IncrementPickerDialog {
    public String label;
    private Increment pickerSettings = Increment.of(1.0F);

    public PickerDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The picker reads the increment stored at this point, so setIncrement() must be called
        // before the dialog is created. The label is shown as the unit beside the picker.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.unit)).setText(label);
    }

    /**
     * Also keeps the increment for the picker that is created in onCreate().
     *
     * @param increment The increment used by the picker.
     */
    @Override
    public final void setIncrement(Increment increment) {
        super.setIncrement(increment);
        // Kept so the picker built in onCreate() uses it instead of the default step of 1.0.
        this.pickerSettings = increment;
    }
}
