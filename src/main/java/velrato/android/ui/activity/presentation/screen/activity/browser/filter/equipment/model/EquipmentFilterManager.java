/*
 * Tracks which equipment filter item is chosen. LoadedItemsStore is an Rx Func1 that stores a
 * freshly loaded list in the manager and passes the list on. select then marks the items whose key
 * matches, clears the rest and records the key, and getSelectedIndex reports the position of the
 * first marked item.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model;

import android.text.TextUtils;

import velrato.android.common.structure.presentation.resource.ResourceProvider;

import java.util.ArrayList;
import java.util.List;
import rx.functions.Func1;

public final class EquipmentFilterManager {

    public EquipmentFilterLoader loader;
    public ResourceProvider resources;
    List<EquipmentFilterItem> items = new ArrayList<>();
    /**
     * This starts at the "all" key, so before any select call getSelectedKey reports all
     * equipment, even while items is empty.
     */
    private String selectedKey = "all_equipment";

    /**
     * The key is recorded even when no item matches; in that case every item ends up deselected.
     */
    public final void select(String key) {
        if (TextUtils.equals("without_equipment", key)) {
            for (EquipmentFilterItem item : items) {
                item.selected = TextUtils.equals("without_equipment", item.key);
            }
            selectedKey = "without_equipment";
        } else if (TextUtils.equals("all_equipment", key)) {
            for (EquipmentFilterItem item1 : items) {
                item1.selected = TextUtils.equals("all_equipment", item1.key);
            }
            selectedKey = "all_equipment";
        } else {
            for (EquipmentFilterItem item2 : items) {
                item2.selected = (item2.key.equals(key));
            }
            selectedKey = key;
        }
    }

    public final String getSelectedKey() {
        return selectedKey;
    }

    /**
     * If nothing is marked, for example before any select call or after a key with no match, this
     * falls back to 0. That index is the "all" entry when the loader added it.
     */
    public final int getSelectedIndex() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).selected) {
                return i;
            }
        }
        // Default to the first item
        return 0;
    }

    /**
     * Stores the loaded items in the manager and passes them on.
     */
    public static final class LoadedItemsStore implements Func1 {
        final EquipmentFilterManager manager;

        public LoadedItemsStore(EquipmentFilterManager manager) {
            this.manager = manager;
        }

        @Override
        public final Object call(Object o) {
            // The list is replaced rather than merged, so marks set on the old list are gone until
            // select runs again.
            manager.items = (List) o;
            return manager.items;
        }
    }
}
