/*
 * Number picker that steps in a configurable, possibly fractional increment by mapping the real
 * value onto the integer positions NumberPicker works with. The real value, bounds and increment
 * are kept here; applyIncrement pushes the scaled maximum and position to the base picker and
 * limits typed keys to digits, plus a decimal separator when the step is fractional. Text typed
 * into the child EditText is parsed, snapped to the increment and clamped by getInputValue, then
 * written back and committed when the field loses focus.
 */
package velrato.android.common.ui.picker;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import velrato.android.common.ui.picker.base.BaseNumberPicker;

public class IncrementPicker extends BaseNumberPicker implements View.OnFocusChangeListener {

    private int minValue = 0;
    private int maxValue = 0;
    /**
     * A step of 1 keeps positions equal to values until setIncrement is called.
     */
    private Increment increment = Increment.of(1.0f);
    private float value = 0f;
    private EditText editText;

    public IncrementPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusableInTouchMode(true);
        // Takes the first child as the picker's text field; the cast fails if the layout puts
        // something else first.
        editText = (EditText) this.getChildAt(0);
        editText.setOnFocusChangeListener(this);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.addTextChangedListener(new DecimalTextWatcher());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        float inputValue = getInputValue();
        if (hasFocus) {
            // Snapshot taken on focus so getInputValue can fall back to it when the typed text
            // does not parse.
            value = inputValue;
            editText.selectAll();
        } else {
            setValue(inputValue);
            setEditTextValue(inputValue);

            InputMethodManager inputMethodManager = (InputMethodManager)
                    getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(this.getWindowToken(), 0);
        }
    }

    public void setValue(float value) {
        this.value = value;
        applyIncrement();
    }

    public float getInputValue() {
        float inputValue;
        try {
            float displayedValue = Float.parseFloat(getEditTextValue());
            // Snaps to the nearest multiple, e.g. step 0.5 and text "2.3": round(4.6) = 5, times
            // 0.5 gives 2.5. The result is then clamped to minValue..maxValue.
            inputValue = increment.amount * (Math.round(displayedValue / increment.amount));
        } catch (NumberFormatException e) {
            inputValue = value;
        }
        if (inputValue > maxValue)
            inputValue = (float) maxValue;
        if (inputValue < minValue)
            inputValue = (float) minValue;

        return inputValue;
    }

    private void setEditTextValue(float value) {
        if (getFormatter() == null) {
            editText.setText(String.valueOf(value));
        } else {
            // The formatter works on positions, so the value is divided by the increment first,
            // e.g. 2.5 with step 0.5 formats position 5.
            editText.setText(getFormatter().format(Math.round(value / increment.amount)));
        }
    }

    private String getEditTextValue() {
        // Commas become dots and everything but digits and dots is dropped, so "1,5 kg" parses as
        // 1.5 and a minus sign is lost.
        return editText.getText().toString().replace(",", ".").replaceAll("[^\\d.]", "");
    }

    @Override
    public void setMinValue(int minValue) {
        this.minValue = minValue;
        // The minimum goes to the base picker as it is, while the maximum is scaled through
        // applyIncrement.
        super.setMinValue(minValue);
    }

    @Override
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        applyIncrement();
    }

    public void setIncrement(Increment increment) {
        this.increment = increment;
        applyIncrement();
    }

    private void applyIncrement() {
        // The top position is floor(max / increment), e.g. max 10 with step 0.3 gives 33; the
        // value is rounded to its nearest position.
        super.setMaxValue((int) Math.floor(maxValue / increment.amount));
        super.setValue(Math.round(value / increment.amount));
        DigitsKeyListener digitsKeyListener;
        // Whole-number steps allow only digits; fractional steps also accept ',' and '.'.
        if (increment.amount % 1 == 0) {
            digitsKeyListener = DigitsKeyListener.getInstance("0123456789");
        } else {
            digitsKeyListener = DigitsKeyListener.getInstance("0123456789.,");
        }

        editText.setKeyListener(digitsKeyListener);
    }

    final class DecimalTextWatcher implements TextWatcher {
        @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {}
        @Override
        public final void afterTextChanged(Editable s) {
            String inputString = s.toString();
            int dotCount = countChar(inputString, ',') + countChar(inputString, '.');
            // Both separators are counted together, and a second one is removed by deleting the
            // last character of the text.
            if (dotCount > 1) {
                s.delete(inputString.length() - 1, inputString.length());
            }
        }
        private int countChar(String str, char c) {
            int count = 0;

            for (int i = 0; i < str.length(); i++) {
                if (str.charAt(i) == c) {
                    count++;
                }
            }
            return count;
        }
    }
}
