/*
 * Dialog fragment around a platform NumberPicker whose range, value, title, formatter and buttons
 * are set through fields before the dialog is built. onCreateDialog inflates the layout,
 * configures the picker and adds only the buttons that have a listener. When input is enabled, the
 * wheel mirrors its value into an edit text, and focusing its own input swaps in that edit text
 * and forces the keyboard open. onActivityCreated makes the same swap at once when the value is 0.
 */
package velrato.android.common.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import velrato.android.library.resources.R;

import java.lang.reflect.Field;

public final class NumberPickerDialogFragment extends DialogFragment {
    /**
     * Maps picker indexes to real values. With input enabled it is needed, because the edit text
     * is filled through valueAt.
     */
    public ValueFormatter formatter;
    public int positiveTextResId;
    public DialogInterface.OnClickListener positiveListener;
    public int negativeTextResId;
    public DialogInterface.OnClickListener negativeListener;
    private int neutralTextResId;
    private DialogInterface.OnClickListener neutralListener;
    public int titleResId;
    public Object[] titleArgs;
    private int unitResId = 0;
    private int minValue;
    private int maxValue;
    public int value;
    private boolean wrapSelector = true;

    public NumberPicker numberPicker;
    private TextView titleView;
    private TextView unitView;
    public EditText editText;

    public boolean textInputActive = false;
    private boolean inputEnabled = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateDialog, so the views that showTextInput touches already exist.
        if (inputEnabled && value == 0) {
            showTextInput();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.numberpicker, null);

        titleView = (TextView) dialogView.findViewById(R.id.title);
        unitView = (TextView) dialogView.findViewById(R.id.unit);
        editText = (EditText) dialogView.findViewById(R.id.edit_text_input);
        numberPicker = (NumberPicker) dialogView.findViewById(R.id.picker);

        if (formatter != null) {
            numberPicker.setFormatter(formatter);
        }

        if (inputEnabled) {
            editText.setText(formatter.valueAt(value) + "");
            if (unitResId != 0) {
                unitView.setText(unitResId);
            }
            numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    editText.setText(formatter.valueAt(newVal) + "");
                }
            });
            // The picker's first child is cast to its text input. The listener ignores hasFocus,
            // so gaining and losing focus both switch to the custom edit text.
            EditText pickerInput = (EditText) numberPicker.getChildAt(0);
            pickerInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    showTextInput();
                }
            });
        }

        // Bounds are set before the value because NumberPicker clamps setValue to its current
        // range.
        numberPicker.setMinValue(minValue);
        numberPicker.setMaxValue(maxValue);
        numberPicker.setValue(value);
        numberPicker.setWrapSelectorWheel(wrapSelector);
        numberPicker.setWrapSelectorWheel(false);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setInverseBackgroundForced(true)
                .setView(dialogView);

        // With titleArgs, the title resource is used as a format string; without them it is shown
        // as is.
        if (titleArgs == null) {
            titleView.setText(titleResId);
        } else {
            titleView.setText(getString(titleResId, titleArgs));
        }

        if (positiveListener != null) {
            builder.setPositiveButton(positiveTextResId, positiveListener);
        }

        if (negativeListener != null) {
            builder.setNegativeButton(negativeTextResId, negativeListener);
        }

        if (neutralListener != null) {
            builder.setNeutralButton(neutralTextResId, neutralListener);
        }

        numberPicker.setFocusable(true);
        numberPicker.setFocusableInTouchMode(true);

        if (formatter != null) {
            // The picker's own input filters are removed so that they no longer limit what can be
            // typed.
            removeDigitsFromNumberPicker(numberPicker);
        }

        return builder.create();
    }

    private void removeDigitsFromNumberPicker(NumberPicker picker) {
        try {
            // NumberPicker has no accessor for its text field, so it is read by reflection. If the
            // field is missing or inaccessible, the filters stay in place.
            Field f = NumberPicker.class.getDeclaredField("mInputText");
            f.setAccessible(true);
            EditText inputText = (EditText) f.get(picker);
            inputText.setFilters(new InputFilter[0]);

        } catch (IllegalAccessException | NoSuchFieldException | IllegalArgumentException ignored) {
        }
    }

    private void showTextInput() {
        if (!inputEnabled) {
            return;
        }

        // Show input field
        numberPicker.setVisibility(View.INVISIBLE);
        editText.setVisibility(View.VISIBLE);
        unitView.setVisibility(View.VISIBLE);
        editText.selectAll();
        editText.requestFocus();

        // Show keyboard
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        textInputActive = true;
    }

    public void setMaxValue(int max) {
        // Setting a maximum also resets the minimum to 0, and minValue is set nowhere else. The
        // range is therefore 0 to max.
        this.minValue = 0;
        this.maxValue = max;
    }

    /**
     * A picker formatter that can also convert between picker indexes and the real values they
     * represent, in both directions.
     */
    public interface ValueFormatter extends NumberPicker.Formatter {
        float valueAt(int index);
        int indexOf(float realValue);
    }
}
