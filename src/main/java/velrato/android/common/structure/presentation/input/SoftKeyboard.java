/*
 * Shows or hides the soft keyboard through an InputMethodManager that callers must assign to the
 * public field before using either method.
 */
package velrato.android.common.structure.presentation.input;

import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class SoftKeyboard {

    public InputMethodManager inputMethodManager;

    public void showKeyboard(final View view) {
        // Posting defers focus and show until the view's message queue runs, so showSoftInput gets
        // a view that has already taken focus.
        view.post(new Runnable() {
            @Override
            public void run() {
                view.requestFocus();
                inputMethodManager.showSoftInput(view, 0);
            }
        });
    }

    public void hideKeyboard(IBinder windowToken) {
        inputMethodManager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
