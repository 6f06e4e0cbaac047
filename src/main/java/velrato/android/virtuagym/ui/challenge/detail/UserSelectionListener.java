package velrato.android.virtuagym.ui.challenge.detail;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Listener to handle spinner item selection caused by the user.  This listener keeps track of
 * user-touches and only sends on events if the user actually caused the selection. Using
 * onItemSelected and firing changes regardless of how the item was selected will cause for
 * incorrect and unexpected changes to be made. */
public final class UserSelectionListener implements View.OnTouchListener, AdapterView.OnItemSelectedListener {

	/** Interface definition for a callback to be invoked when the user has picked an item. */
    public interface OnItemPickedListener {
        void onItemPicked(int position);
    }
    
    private OnItemPickedListener listener;
    boolean userTouched = false;

	/** Creates the listener. Provide it with an implementation of {@link OnItemPickedListener}. */
    public UserSelectionListener(OnItemPickedListener listener) {
        this.listener = listener;
    }

    @Override public boolean onTouch(View v, MotionEvent event) {
        // Marks the next selection as caused by the user.
        this.userTouched = true;
        // Returning false leaves the touch unconsumed so the spinner still handles it.
        return false;
    }

    @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Selections made without a preceding touch, such as from setSelection, are ignored.
        if (this.userTouched) {
            this.listener.onItemPicked(position);
            // Reset after one pick so later programmatic selections are not forwarded.
            this.userTouched = false;
        }

    }

    @Override public void onNothingSelected(AdapterView<?> parent) {
        // Intentionally left blank.
    }
}
