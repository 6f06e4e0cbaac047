/*
 * Drives a contextual action bar for the workout editor's modify mode, forwarding taps on copy,
 * move, delete, link, unlink and the check-all toggle to the listener. Three flags hold the menu
 * state. Each public setter changes one flag and calls invalidateActionMode, and
 * onPrepareActionMode is where the flags are written into the menu. The toggle item both calls the
 * listener and flips its own flag and title.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.actionmode;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.widget.actionmode.ActionModeCallback;

public final class ModifyModeActionCallback extends ActionModeCallback<ModifyModeActionCallback.ModifyModeListener> {

    /**
     * True means the next toggle tap calls checkAll and the title reads check all; it starts true,
     * so the first tap checks everything.
     */
    private boolean selectAllNext = true;

    /**
     * Both start false, so link and unlink stay hidden until showLink or showUnlink is called.
     */
    private boolean linkVisible;
    private boolean unlinkVisible;

    public ModifyModeActionCallback(final AppCompatActivity activity) {
        super(activity);
    }

    @Override
    protected int getMenuResId() {
        return R.menu.menu_workout_editor_modify_mode;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        menu.findItem(R.id.toggle_all_none).setTitle(selectAllNext ? R.string.menu_check_all : R.string.menu_uncheck_all);
        menu.findItem(R.id.link).setVisible(linkVisible);
        menu.findItem(R.id.unlink).setVisible(unlinkVisible);
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_copy:
                listener.copy();
                break;

            case R.id.menu_move:
                listener.move();
                break;

            case R.id.menu_delete:
                listener.delete();
                break;

            case R.id.toggle_all_none:
                if (selectAllNext) {
                    listener.checkAll();
                } else {
                    listener.uncheckAll();
                }
                // Flipped after the listener call: with the flag true, a tap calls checkAll, sets
                // the flag false and retitles the item to uncheck all.
                selectAllNext = !selectAllNext;
                item.setTitle(selectAllNext ? R.string.menu_check_all : R.string.menu_uncheck_all);
                break;

            case R.id.link:
                listener.link();
                break;

            case R.id.unlink:
                listener.unlink();
                break;
        }

        // Returns true for every item, including ids not matched above.
        return true;
    }

    public void selectAll() {
        selectAllNext = true;
        invalidateActionMode();
    }

    public void deselectAll() {
        selectAllNext = false;
        invalidateActionMode();
    }

    public void showLink() {
        linkVisible = true;
        invalidateActionMode();
    }

    public void hideLink() {
        linkVisible = false;
        invalidateActionMode();
    }

    public void showUnlink() {
        unlinkVisible = true;
        invalidateActionMode();
    }

    public void hideUnlink() {
        unlinkVisible = false;
        invalidateActionMode();
    }

    public interface ModifyModeListener extends ActionModeCallback.ActionModeListener {
        void checkAll();
        void uncheckAll();
        void link();
        void unlink();
        void copy();
        void move();
        void delete();
    }
}
