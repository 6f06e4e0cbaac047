/*
 * Intercepts the back key before the input method sees it and turns one complete press into a call
 * on the registered listener. Every other key, and every key while no listener is set, goes to the
 * normal pre-IME dispatch.
 */
package velrato.android.common.structure.presentation.widget.access;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;

/**
 * Layout that reports a back press to its listener before the IME handles it.
 */
public class AccessForm extends LinearLayout {

    private OnBackPressedListener listener;

    public AccessForm(Context context) {
        super(context);
    }

    public AccessForm(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnBackPressedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (listener == null) {
            return super.dispatchKeyEventPreIme(event);
        }

        final boolean eventIsBackButton = (event.getKeyCode() == KeyEvent.KEYCODE_BACK);

        if (eventIsBackButton) {
            final KeyEvent.DispatcherState state = getKeyDispatcherState();
            if (state == null) {
                return super.dispatchKeyEventPreIme(event);
            }

            // A press counts only if the first, non-repeated down event starts tracking and the
            // matching up event is tracked and not canceled. Consuming the down event also keeps
            // the input method from acting on it.
            final boolean actionDown = event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0;
            final boolean actionUp = event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled() && state.isTracking(event);

            if (actionDown) {
                state.startTracking(event, this);
                return true;
            } else if (actionUp) {
                listener.onBackPressed();
                return true;
            }
        }

        return super.dispatchKeyEventPreIme(event);
    }

    public interface OnBackPressedListener {
        void onBackPressed();
    }
}
