/*
 * Lets the user pick a maximum heart rate between 72 and 220, starting from the profile's current
 * value, with a reset button that jumps the picker to the profile default. Pressing ok rounds the
 * picked value, stores it in preferences and then tells the listener.
 */
package velrato.android.virtuagym.structure.presentation.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.ui.dialog.PickerDialog;
import velrato.android.common.ui.dialog.base.OkCancelDialog;
import velrato.android.common.ui.picker.IncrementPicker;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;

public final class MaxHeartRateDialog extends PickerDialog {
    public UserProfile settings;
    private Button okButton2;
    private Button resetButton;
    IncrementPicker numberPicker;

    public MaxHeartRateDialog(Context context) {
        super(context);

        setTitle(R.string.edit_max_heart_rate);
        this.maxValue = 220;
        this.minValue = 72;
    }

    @Override
    public final void updateTitle() {
        super.updateTitle();
        // Uses resetButton, so initButtons must already have found it; reset only moves the picker
        // and stores nothing until ok is pressed.
        this.resetButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public final void onClick(View view) {
                numberPicker.setValue(UserProfile.getDefaultMaxHeartRate());
            }
        });

        ComponentFactory.createViewComponent(contentView).inject(this);
        // The starting value is read from the profile each time the title is updated.
        this.value = UserProfile.getMaxHeartRate();
    }

    @Override
    public final void initViews() {
        super.initViews();
        numberPicker = (IncrementPicker) findViewById(R.id.number_picker);
    }

    @Override
    protected final void initButtons() {
        super.initButtons();
        okButton2 = (Button) findViewById(R.id.button_ok);
        resetButton = (Button) findViewById(R.id.button_reset);
    }

    @Override
    public final void applyColors() {
        super.applyColors();
        resetButton.setTextColor(getThemeColor());
    }

    @Override
    protected final void setupListeners() {
        this.okButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Rounds to the nearest integer: 185.5 is stored as 186, 185.4 as 185.
                float inputValue = picker.getInputValue();
                int roundedValue = Math.round(inputValue);
                // The preference is written before the listener runs, so a listener reading it
                // sees the new value.
                BaseApplication.prefs.setInt("profile.max_heart_rate", roundedValue);
                if (okCancelListener != null) {
                    OkCancelDialog.OkCancelListener listener = okCancelListener;
                    MaxHeartRateDialog dialog = MaxHeartRateDialog.this;
                    listener.onOkClick(dialog);
                }
            }
        });
    }

    /**
     * Copy of the listener kept because the ok click handler calls it directly; it stays null if
     * setListener is never called, and then ok only saves the value.
     */
    private OkCancelDialog.OkCancelListener okCancelListener;

    @Override
    public final void setListener(OkCancelDialog.OkCancelListener okCancelListener) {
        super.setListener(okCancelListener);
        this.okCancelListener = okCancelListener;
    }

    @Override
    public final int getBaseLayoutId() {
        return R.layout.dialog_edit_max_heart_rate;
    }
}
