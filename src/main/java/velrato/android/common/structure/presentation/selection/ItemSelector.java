package velrato.android.common.structure.presentation.selection;

import java.util.ArrayList;
import java.util.List;

/**
 * Selection over a list's items. The checked state lives on the items themselves (Checkable);
 * items that are not Checkable are never selected.
 */
public class ItemSelector<T> {
    /**
     * All items, selected or not. Callers may hand in the list they show, so that edits to it are
     * seen here.
     */
    public List<T> items = new ArrayList<>();

    public final void setItems(List<T> items) {
        this.items = items;
    }

    /**
     * The checked items, in list order.
     */
    public final List<T> getSelectedItems() {
        List<T> selected = new ArrayList<>();
        for (T item : items) {
            if (item instanceof Checkable && ((Checkable) item).isChecked()) {
                selected.add(item);
            }
        }
        return selected;
    }

    public final void select(Object item) {
        if (item instanceof Checkable) {
            ((Checkable) item).check();
        }
    }

    public final void deselect(Object item) {
        if (item instanceof Checkable) {
            ((Checkable) item).uncheck();
        }
    }

    public final void checkAll(List<?> items) {
        for (Object item : items) {
            select(item);
        }
    }

    public final void uncheckAll(List<?> items) {
        for (Object item : items) {
            deselect(item);
        }
    }

    /**
     * True when at least one item is checked.
     */
    public final boolean isSelected() {
        return !getSelectedItems().isEmpty();
    }

    public final boolean hasNoSelection() {
        return getSelectedItems().isEmpty();
    }

    /**
     * True when there are checkable items and every one of them is checked.
     */
    public final boolean isAllSelected() {
        boolean any = false;
        for (T item : items) {
            if (item instanceof Checkable) {
                if (!((Checkable) item).isChecked()) {
                    return false;
                }
                any = true;
            }
        }
        return any;
    }
}
