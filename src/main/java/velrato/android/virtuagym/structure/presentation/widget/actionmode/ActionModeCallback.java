package velrato.android.virtuagym.structure.presentation.widget.actionmode;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;

/**
 * A generic class that encapsulates the logic needed for Activities to display an {@link ActionMode}.
 * The class is used by {@link ActionModeController}s.
 * @param <ListenerType> The type of the listener that will be provided once the {@link ActionMode} should be started.
 */
public abstract class ActionModeCallback<ListenerType extends ActionModeCallback.ActionModeListener> implements ActionMode.Callback {

    /**
     * Non-null only while a mode is on screen. ActionModeController sets it and
     * onDestroyActionMode clears it.
     */
    ActionMode activeMode;
    protected ListenerType listener;
    AppCompatActivity activity;

    /**
     * All classes that respond to the finishing of an {@link ActionMode} should implement this interface.
     */
    public interface ActionModeListener {
        void onActionModeFinished();
    }

    public ActionModeCallback(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater inflater = mode.getMenuInflater();
        // The menu is inflated once per mode. Later menu changes go through invalidateActionMode.
        inflater.inflate(getMenuResId(), menu);
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // This is cleared before the listener is told. The listener then sees isActive() as false
        // and can start a new mode.
        activeMode = null;
        listener.onActionModeFinished();
    }

    /**
     * Subclasses must provide the menu resource to inflate when the {@link ActionModeCallback} first creates
     * an {@link ActionMode}.
     * @return the menu to inflate when the mode is created.
     */
    protected abstract int getMenuResId();

    /**
     * @return True if there is an active {@link ActionMode}.
     */
    public final boolean isActive() {
        return activeMode != null;
    }

    /**
     * Does nothing when no mode is shown.
     */
    protected final void invalidateActionMode() {
        if (isActive()) {
            activeMode.invalidate();
        }
    }
}
