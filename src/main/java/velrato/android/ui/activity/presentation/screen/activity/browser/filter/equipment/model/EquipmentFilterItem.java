/*
 * Holds one equipment filter choice: a key used for matching, a display label, and a mutable
 * selected flag that EquipmentFilterManager sets.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model;

import velrato.android.library.ui.activity.R;

public final class EquipmentFilterItem {

    public static final int ALL_LABEL_RES
            = R.string.activitysearch_filter_equipment_all;
    public static final int NONE_LABEL_RES
            = R.string.activitysearch_filter_equipment_none;

    /**
     * The key is package-private so that EquipmentFilterManager can read it directly. It has no
     * setter, and selected starts false.
     */
    String key;
    public String label;
    public boolean selected;

    public EquipmentFilterItem(String key, String label) {
        this.key = key;
        this.label = label;
    }

    public final String getKey() {
        return key;
    }

    public final String getLabel() {
        return label;
    }
}
