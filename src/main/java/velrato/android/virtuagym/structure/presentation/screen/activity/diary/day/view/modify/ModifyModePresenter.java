package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.modify;

import java.util.List;

import velrato.android.ui.activity.presentation.screen.activity.item.SelectableActivityListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem;
import velrato.android.virtuagym.structure.presentation.widget.actionmode.ActionModeController;

/**
 * Adds functionality to {@link ModifyModeCallback} to easily update its menu options
 * based on a list of activities.
 */
public final class ModifyModePresenter
        extends ActionModeController<ModifyModeCallback.ModifyModeListener, ModifyModeCallback> {

    /**
     * Kept with its concrete type because updateMenu needs the show/hide methods.
     */
    public ModifyModeCallback callback;

    private boolean anyDone;
    private boolean anyNotDone;
    private boolean anySelectable;

    public ModifyModePresenter(ModifyModeCallback callback) {
        super(callback);
        this.callback = callback;
    }

    /**
     * Updates the menu options in the action bar, for the given collection of activities.
     *
     * @param activities A collection of items of which the menu will decide what options to
     *                   display and enable.
     */
    public final void updateMenu(List<SelectableActivityListItem> activities,
                                 ModifyModeCallback.ModifyModeListener listener) {
        // Reset on every call so the flags describe only the list passed in.
        anySelectable = false;
        anyDone = false;
        anyNotDone = false;

        // Each item sets anySelectable and exactly one of anyDone or anyNotDone. An empty list
        // leaves all three false.
        for (SelectableActivityListItem item : activities) {
            if (item.isSelectable()) {
                anySelectable = true;
            }
            if (((ActivityListItem) item).selected) {
                anyDone = true;
            } else {
                anyNotDone = true;
            }
        }

        // With no selectable item, mark done/undone keep their previous visibility. Link and
        // unlink are never changed here.
        if (anySelectable) {
            if (anyDone) {
                callback.showMarkUndone();
            } else {
                callback.hideMarkUndone();
            }
            if (anyNotDone) {
                callback.showMarkDone();
            } else {
                callback.hideMarkDone();
            }
        }

        // Runs on every update, even for an empty list.
        super.startActionMode(listener);
    }
}
