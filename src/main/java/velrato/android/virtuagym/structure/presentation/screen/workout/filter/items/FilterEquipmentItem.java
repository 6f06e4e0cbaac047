/*
 * One equipment name with a mutable selected flag that binding, reset and save read or change.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.filter.items;

public final class FilterEquipmentItem {
    public final String equipmentName;
    public boolean selected;

    public FilterEquipmentItem(String name, boolean selected) {
        equipmentName = name;
        this.selected = selected;
    }
}
