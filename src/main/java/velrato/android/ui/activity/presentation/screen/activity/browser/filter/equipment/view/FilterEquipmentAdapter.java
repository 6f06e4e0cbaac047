/*
 * Turns the item list into one text row each. The selected row gets a highlight color and the
 * others get the theme's selectable background. Each bind attaches a click listener that publishes
 * that row's current item.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.view;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.library.ui.activity.R;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model.EquipmentFilterItem;

import java.util.ArrayList;
import java.util.List;

public final class FilterEquipmentAdapter extends RecyclerView.Adapter {
    /**
     * Replaced as a whole by the activity's showItems, then followed by notifyDataSetChanged.
     */
    List<EquipmentFilterItem> items;

    public FilterEquipmentAdapter() {
        // Starts empty, so getItemCount is 0 until the load delivers items.
        this.items = new ArrayList<>();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_holder_equipment_list_item, parent, false);
        return new FilterEquipmentItemViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        FilterEquipmentItemViewHolder holder = (FilterEquipmentItemViewHolder) viewHolder;
        EquipmentFilterItem item = this.items.get(pos);
        // The holder keeps the item bound here, so its click listener publishes the item the row
        // shows now, even after recycling.
        holder.item = item;
        View itemView = holder.itemView;
        itemView.setOnClickListener(new FilterEquipmentItemViewHolder.ItemClickListener(holder));
        // Both branches set a background. A recycled row would otherwise keep the highlight from
        // the item it showed before.
        if (item.selected) {
            holder.itemView.setBackgroundResource(R.color.selected_color_primary);
        } else {
            // Unselected items use the theme's default selectable background
            itemView = holder.itemView;
            TypedValue outValue = new TypedValue();
            // Passing true resolves the attribute through any references to a concrete resource
            // id.
            holder.itemView.getContext().getTheme()
                    .resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            itemView.setBackgroundResource(outValue.resourceId);
        }

        holder.mText.setText(item.label);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
