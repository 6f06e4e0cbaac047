/*
 * Text field preset for password entry. Both constructors set a password input type, a hint, a
 * Done IME action and a handler that calls the registered listener when Done is pressed.
 */
package velrato.android.common.structure.presentation.widget.password;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import velrato.android.library.core.R;

public class PasswordView extends AppCompatEditText {
    /**
     * May be null; the editor handler reads it when the event arrives, so a listener set after
     * construction is still used.
     */
    OnActionDoneListener actionDoneListener;

    public interface OnActionDoneListener {
        void onActionDone();
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public PasswordView(Context context) {
        super(context);
        setupView();
    }

    public void setOnActionDoneListener(OnActionDoneListener listener) {
        actionDoneListener = listener;
    }

    private void setupView() {
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setHint(R.string.input_hint_password);
        setImeOptions(EditorInfo.IME_ACTION_DONE);
        setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE && actionDoneListener != null) {
                    actionDoneListener.onActionDone();
                    return true;
                }
                // Returning false, when no listener is set or the action is not Done, leaves the
                // event to default handling.
                return false;
            }
        });
        // Setting a password input type can switch the field to a monospace face, so the default
        // typeface is reapplied last.
        setTypeface(Typeface.DEFAULT);
    }
}
