package velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model;

import java.util.List;

import rx.functions.Func1;

/**
 * Stores the loaded items in the manager and passes them on.
 */
public final class EquipmentFilterManager$1 implements Func1 {
    final EquipmentFilterManager manager;

    public EquipmentFilterManager$1(EquipmentFilterManager manager) {
        this.manager = manager;
    }

    /**
     * Replaces the manager's items with the loaded list before passing it on, so select and
     * getSelectedIndex work on the latest load.
     */
    @Override
    public final Object call(Object o) {
        manager.items = (List) o;
        return manager.items;
    }
}
