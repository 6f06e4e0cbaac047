/*
 * Backs one row of the equipment filter list: the holder keeps the row's FilterEquipmentItem, and
 * its click listener flips the row's check box. Outside code reads the item back through the
 * static getItem accessor.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.filter.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import velrato.android.common.structure.presentation.widget.checkbox.BrandAwareCheckBox;
import velrato.android.virtuagym.structure.presentation.screen.workout.filter.items.FilterEquipmentItem;
import velrato.app.common.resources.R;

public final class FilterViewHolder extends RecyclerView.ViewHolder {

    /**
     * Stays null until assigned from outside the holder, since the constructor never sets it.
     */
    FilterEquipmentItem item;

    public FilterViewHolder(View itemView) {
        super(itemView);
    }

    public static final FilterEquipmentItem getItem(FilterViewHolder holder) {
        return holder.item;
    }

    /**
     * Toggles the check box of the holder's item view.
     */
    static final class CheckBoxToggleListener implements View.OnClickListener {
        final FilterViewHolder holder;

        @Override
        public final void onClick(View view) {
            // Both lookups resolve the same R.id.check_box view, so the box is set to the opposite
            // of its current state.
            BrandAwareCheckBox checkBox = (BrandAwareCheckBox) holder.itemView.findViewById(R.id.check_box);
            BrandAwareCheckBox checkBox2 = (BrandAwareCheckBox) holder.itemView.findViewById(R.id.check_box);
            checkBox.setChecked(!checkBox2.isChecked());
        }

        CheckBoxToggleListener(FilterViewHolder holder) {
            this.holder = holder;
        }
    }
}
