/*
 * Base for the app's number pickers that reaches into the platform NumberPicker by reflection to
 * style and wire up its private text field. The constructor injects a colour scheme and soft
 * keyboard, tints the selection divider with the scheme colour, and gives the inner EditText a
 * random view id so getInputId and setNextFocusOn can chain focus between pickers. setFormatter
 * keeps its own copy of the formatter for getFormatter and removes the field's input filters.
 * Reflection failures are swallowed or logged, so the picker still works without that styling or
 * wiring.
 */
package velrato.android.common.ui.picker.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;

import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.presentation.input.EditorActionListener;
import velrato.android.common.structure.presentation.input.SoftKeyboard;

import java.lang.reflect.Field;
import java.util.Random;

public abstract class BaseNumberPicker extends NumberPicker {

    private NumberPicker.Formatter formatter;

    public ColorScheme colorScheme;
    public SoftKeyboard softKeyboard;

    public BaseNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection has to come first because setDividerColor below reads colorScheme.
        ComponentHolder.viewInjector().inject(this);

        setDividerColor(colorScheme.getColor());
        try {
            // A random id lets the inner fields of several pickers be told apart for focus
            // chaining.
            getEditText().setId(new Random().nextInt());
        } catch(Exception ignored) {}
    }

    @Override
    public void setFormatter(Formatter formatter) {
        super.setFormatter(formatter);
        this.formatter = formatter;

        try {
            EditText eT = getEditText();
            // An empty filter array removes the platform's filtering of typed text, leaving only
            // the key listener to restrict input.
            eT.setFilters(new InputFilter[0]);
            eT.setPadding(0, 50, 0, 50);
        } catch (Exception ignored) {
        }
    }

    public int getInputId() {
        try {
            return getEditText().getId();
        } catch (Exception ignored) {}
        // 0 is returned when the field cannot be reached.
        return 0;
    }

    public void setNextFocusOn(int id) {
        try {
            EditText editText = getEditText();
            editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            editText.setNextFocusForwardId(id);
        } catch (Exception ignored) {
        }
    }

    // This will reflect the NumberPicker and get the
    // private EditText mInputText variable from inside
    public EditText getEditText() throws IllegalAccessException, NoSuchFieldException {
        // Looks up a private field of the framework class by name; if it is absent,
        // NoSuchFieldException goes to the caller.
        Field inputTextField = NumberPicker.class.getDeclaredField("mInputText");
        inputTextField.setAccessible(true);
        return (EditText) inputTextField.get(this);
    }

    private void setDividerColor(int color) {
        // Searching by name in a loop means a missing field simply leaves the divider unchanged.
        java.lang.reflect.Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(this, new ColorDrawable(color));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    public Formatter getFormatter() {
        return this.formatter;
    }

    public void setKeyboardActionListener(EditorActionListener listener) {
        try {
            EditText eT = getEditText();
            // The listener supplies the IME action id so the keyboard button matches the action it
            // handles; failures are only reported to CrashReporter.
            eT.setImeOptions(listener.mImeAction.getId());
            eT.setOnEditorActionListener(listener);
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }
}
