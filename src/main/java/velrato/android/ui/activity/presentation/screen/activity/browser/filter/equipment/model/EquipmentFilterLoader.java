/*
 * Builds the equipment filter list from an activity definition cursor. EquipmentItemsFunc is an Rx
 * Func1 that reads every row into key-to-name pairs, sorts them by name, and places them after the
 * optional "all" and "none" entries. The includeAll and includeNone flags and resources are read
 * from the enclosing loader when call runs, so they must be set before the function is used.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model;

import android.database.Cursor;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import velrato.android.common.structure.data.db.BaseDatabaseSource;
import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.library.ui.activity.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.functions.Func1;

public final class EquipmentFilterLoader extends BaseDatabaseSource {
    public ResourceProvider resources;

    /**
     * Both flags are false by default, so the list holds only database equipment unless a caller
     * turns them on.
     */
    public boolean includeAll = false;
    public boolean includeNone = false;

    public final class EquipmentItemsFunc implements Func1<Cursor, List<EquipmentFilterItem>> {
        private EquipmentItemsFunc() {
        }

        /**
         * The byte argument is ignored. This constructor only delegates to the private one, and it
         * is the one reachable from outside.
         */
        public /* synthetic */ EquipmentItemsFunc(byte marker) {
            this();
        }

        @Override
        public final List<EquipmentFilterItem> call(Cursor cursor) {
            List<EquipmentFilterItem> equipmentList = new ArrayList<>();

            // The "all" entry goes first and the "none" entry second, ahead of the sorted
            // equipment, so both stay at the top whatever the names are. Their keys are the ones
            // EquipmentFilterManager.select checks for.
            if (includeAll) {
                equipmentList.add(new EquipmentFilterItem(
                        "all_equipment",
                        resources.getString(R.string.activitysearch_filter_equipment_all)
                ));
            }

            if (includeNone) {
                equipmentList.add(new EquipmentFilterItem(
                        "without_equipment",
                        resources.getString(R.string.activitysearch_filter_equipment_none)
                ));
            }

            // Read the list of equipment (which is stored as a Map), then sort it by name and
            // add each item to the array list
            Set<Map.Entry<String, String>> dbItemSet = readEquipmentMap(cursor).entrySet();
            // A HashMap keeps no order, so the entries are copied into a list before sorting.
            List<Map.Entry<String, String>> dbItemList = new ArrayList<>(dbItemSet);
            Collections.sort(dbItemList, new Comparator<Map.Entry<String, String>>() {
                @Override
                public int compare(Map.Entry<String, String> entryA, Map.Entry<String, String> entryB) {
                    // String.compareTo is case-sensitive, so "Barbell" sorts before "band".
                    return entryA.getValue().compareTo(entryB.getValue());
                }
            });
            for (Map.Entry<String, String> entry : dbItemList) {
                String key = entry.getKey();
                String name = entry.getValue();
                equipmentList.add(new EquipmentFilterItem(key, name));
            }

            return equipmentList;
        }

        @NonNull
        private HashMap<String, String> readEquipmentMap(Cursor cursor) {
            // Keying by equipment key merges duplicates across rows, and the last name read for a
            // key wins.
            HashMap<String, String> equipmentEntries = new HashMap<>();
            while (cursor.moveToNext()) {
                String names = CursorHelper.getString(cursor, ActivityDefinitionTable.getEquipmentNameColumn());
                String keys = CursorHelper.getString(cursor, ActivityDefinitionTable.getEquipmentColumn());
                if (!TextUtils.isEmpty(keys)) {
                    // A row counts as a single item when either column has no comma past its first
                    // character. For example, keys "barbell,band" with names "Barbell, Band" give
                    // two entries: barbell maps to Barbell and band maps to Band.
                    boolean singleValue = keys.indexOf(',') <= 0 || names.indexOf(',') <= 0;
                    if (singleValue) {
                        equipmentEntries.put(keys, names);
                    } else {
                        // Names are split on a comma plus space and keys on a bare comma, and the
                        // parts are paired by position in the loop below.
                        String[] namesList = names.split(", ");
                        String[] keysList = keys.split(",");
                        for (int i = 0; i < keysList.length; i++) {
                            equipmentEntries.put(keysList[i], namesList[i]);
                        }
                    }
                }
            }
            // The cursor is closed here after the last row. An empty cursor, or one whose key
            // column is always empty, yields an empty map.
            cursor.close();
            return equipmentEntries;
        }
    }
}
