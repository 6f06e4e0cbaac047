/*
 * Starts and finishes an action mode through the callback it wraps, reaching the callback's
 * package-level fields directly. startActionMode always stores the listener but starts a mode only
 * when none is active, so repeated starts just replace the listener.
 */
package velrato.android.virtuagym.structure.presentation.widget.actionmode;

public abstract class ActionModeController<Listener extends ActionModeCallback.ActionModeListener,
        Mode extends ActionModeCallback<Listener>> {

    public Mode mode;

    public ActionModeController(Mode mode) {
        this.mode = mode;
    }

    public final void startActionMode(Listener listener) {
        mode.listener = listener;
        if (!mode.isActive()) {
            mode.activeMode = mode.activity.startSupportActionMode(mode);
        }
    }

    public final void finishActionMode() {
        if (mode.isActive()) {
            mode.activeMode.finish();
        }
    }

    public final boolean isActionModeActive() {
        return mode.isActive();
    }

}
