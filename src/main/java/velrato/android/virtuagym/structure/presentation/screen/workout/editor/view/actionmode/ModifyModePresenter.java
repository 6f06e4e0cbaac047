package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.actionmode;

import velrato.android.virtuagym.structure.presentation.widget.actionmode.ActionModeController;

/**
 * Starts, updates and finishes the workout editor's modify mode (the contextual bar shown while
 * activities are checked).
 */
public final class ModifyModePresenter extends ActionModeController<ModifyModeActionCallback.ModifyModeListener, ModifyModeActionCallback> {

    public ModifyModePresenter(ModifyModeActionCallback callback) {
        super(callback);
    }

    /**
     * Shows the bar, or hands it the listener when it is already shown.
     */
    public void start(ModifyModeActionCallback.ModifyModeListener listener) {
        startActionMode(listener);
    }

    public void finish() {
        finishActionMode();
    }

    public boolean isActive() {
        return isActionModeActive();
    }

    /**
     * The toggle offers "check all" next.
     */
    public void offerCheckAll() {
        mode.selectAll();
    }

    /**
     * The toggle offers "uncheck all" next (everything is checked).
     */
    public void offerUncheckAll() {
        mode.deselectAll();
    }

    public void showLink() {
        mode.showLink();
    }

    public void hideLink() {
        mode.hideLink();
    }

    public void showUnlink() {
        mode.showUnlink();
    }

    public void hideUnlink() {
        mode.hideUnlink();
    }
}
