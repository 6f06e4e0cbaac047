/*
 * Contextual action bar for changing the selected diary-day activities. Click handlers forward
 * each menu action to the listener. The show/hide methods and checkAll/uncheckAll only record
 * flags and invalidate the mode; onPrepareActionMode then applies those flags to the menu items
 * and sets the title to the listener's selected count. The toggle item keeps its own flag, which
 * is flipped after every click so the next click does the opposite.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.modify;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.widget.actionmode.ActionModeCallback;

public final class ModifyModeCallback extends ActionModeCallback<ModifyModeCallback.ModifyModeListener> {

    /**
     * When true, the toggle item is titled menu_check_all and a click calls checkAll; when false,
     * it is titled menu_uncheck_all and a click calls uncheckAll.
     */
    private boolean allChecked = true;

    /**
     * All four visibility flags start false, so mark done/undone and link/unlink stay hidden until
     * a show method is called.
     */
    private boolean markUndoneVisible;
    private boolean markDoneVisible;
    private boolean linkVisible;
    private boolean unlinkVisible;

    public ModifyModeCallback(final AppCompatActivity activity) {
        super(activity);
    }

    @Override
    protected final int getMenuResId() {
        return R.menu.menu_activity_diary_day_modify_mode;
    }

    @Override
    public final boolean onPrepareActionMode(final ActionMode mode, final Menu menu) {
        // The menu is rebuilt from the fields each time the mode is prepared, so it shows the
        // latest flag values.
        final MenuItem item = menu.findItem(R.id.toggle_all_none);
        item.setTitle(allChecked ? R.string.menu_check_all : R.string.menu_uncheck_all);
        menu.findItem(R.id.mark_done).setVisible(markDoneVisible);
        menu.findItem(R.id.mark_undone).setVisible(markUndoneVisible);
        menu.findItem(R.id.link).setVisible(linkVisible);
        menu.findItem(R.id.unlink).setVisible(unlinkVisible);
        // Every change of the selection invalidates the mode, so its title follows the count.
        mode.setTitle(String.valueOf(listener.getSelectedCount()));
        return false;
    }

    @Override
    public final boolean onActionItemClicked(final ActionMode mode, final MenuItem item) {
        // Ids not listed here fall through the switch and are still reported as handled.
        switch (item.getItemId()) {
            case R.id.menu_delete:
                listener.delete();
                break;

            case R.id.toggle_all_none:
                if (allChecked) {
                    listener.checkAll();
                } else {
                    listener.uncheckAll();
                }

                // Flipped after the listener call: starting at true, a click calls checkAll, sets
                // the flag to false and retitles the item menu_uncheck_all; the next click calls
                // uncheckAll and restores true.
                allChecked = !allChecked;
                item.setTitle(allChecked ? R.string.menu_check_all : R.string.menu_uncheck_all);
                break;

            case R.id.menu_copy:
                listener.copy();
                break;

            case R.id.menu_move:
                listener.move();
                break;

            case R.id.mark_done:
                listener.markDone();
                break;


            case R.id.mark_undone:
                listener.markUndone();
                break;

            case R.id.link:
                listener.link();
                break;

            case R.id.unlink:
                listener.unlink();
                break;
        }

        return true;
    }

    /**
     * Sets the toggle flag from outside a click and invalidates, so onPrepareActionMode redraws
     * the title.
     */
    public final void checkAll() {
        allChecked = true;
        invalidateActionMode();
    }

    public final void uncheckAll() {
        allChecked = false;
        invalidateActionMode();
    }

    public final void showMarkUndone() {
        markUndoneVisible = true;
        invalidateActionMode();
    }

    public final void hideMarkUndone() {
        markUndoneVisible = false;
        invalidateActionMode();
    }

    public final void showMarkDone() {
        markDoneVisible = true;
        invalidateActionMode();
    }

    public final void hideMarkDone() {
        markDoneVisible = false;
        invalidateActionMode();
    }

    public final void showLink() {
        linkVisible = true;
        invalidateActionMode();
    }

    public final void hideLink() {
        linkVisible = false;
        invalidateActionMode();
    }

    public final void showUnlink() {
        unlinkVisible = true;
        invalidateActionMode();
    }

    public final void hideUnlink() {
        unlinkVisible = false;
        invalidateActionMode();
    }

    /**
     * Receives the menu actions; getSelectedCount supplies the number shown as the mode title.
     */
    public interface ModifyModeListener extends ActionModeCallback.ActionModeListener {
        void copy();

        void move();

        void delete();

        void link();

        void unlink();

        void checkAll();

        void uncheckAll();

        void markDone();

        void markUndone();

        int getSelectedCount();
    }
}
