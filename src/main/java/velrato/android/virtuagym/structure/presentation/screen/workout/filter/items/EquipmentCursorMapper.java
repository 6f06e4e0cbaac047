/*
 * Turns a cursor over plan rows into a sorted, duplicate-free list of FilterEquipmentItem, each
 * selected unless its name is in the user's disabled equipment set. All non-empty equipment
 * strings are joined with ", " and split again on that separator into a TreeSet. Each name is then
 * paired with the disabled set, and the cursor is closed once the list is built.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.filter.items;

import android.database.Cursor;
import android.text.TextUtils;

import velrato.android.common.UserPreferences;
import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.domain.db.grouping.PlanTable;
import velrato.android.virtuagym.Virtuagym;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Maps a cursor of plan equipment strings to a sorted list of filter items,
 * marking the equipment the user disabled as not selected.
 */
public final class EquipmentCursorMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final WorkoutFilterEquipmentItemRepository repository;

    @Override
    public final Object invoke(Object obj) {
        Cursor cursor = (Cursor) obj;

        // TreeSet drops repeated names and orders them by natural string order, which is
        // case-sensitive.
        TreeSet<String> equipmentSet = new TreeSet<>();
        String equipmentString = "";

        // Joins the comma separated equipment of all plans into one string
        while (cursor.moveToNext()) {
            String planEquipmentString = CursorHelper.getString(cursor, PlanTable.getEquipmentColumn());
            if (!TextUtils.isEmpty(planEquipmentString)) {
                if (TextUtils.isEmpty(equipmentString)) {
                    equipmentString = planEquipmentString;
                } else {
                    equipmentString = equipmentString + ", " + planEquipmentString;
                }
            }
        }
        if (!TextUtils.isEmpty(equipmentString)) {
            // Example: rows "Mat, Rope" and "Dumbbell, Mat" join to "Mat, Rope, Dumbbell, Mat" and
            // become {Dumbbell, Mat, Rope}; with no non-empty row the set stays empty and an empty
            // list is returned.
            equipmentSet.addAll((Collection) new kotlin.text.Regex(", ").split((CharSequence) equipmentString, 0));
        }

        UserPreferences prefs = Virtuagym.prefs;
        Set<String> disabledWorkoutEquipmentSet = prefs.getDisabledEquipment();
        Iterable<String> sortedEquipment = equipmentSet;

        Collection<FilterEquipmentItem> equipmentItems = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(sortedEquipment, 10));

        for (String equipment : sortedEquipment) {
            boolean isDisabledEquipment = disabledWorkoutEquipmentSet.contains(equipment);
            // An item is selected exactly when its name is absent from the disabled set.
            equipmentItems.add(new FilterEquipmentItem(equipment, !isDisabledEquipment));
        }

        List<FilterEquipmentItem> items = (List<FilterEquipmentItem>) equipmentItems;
        cursor.close();
        return items;
    }

    public EquipmentCursorMapper(WorkoutFilterEquipmentItemRepository repository) {
        super(1);
        this.repository = repository;
    }
}
