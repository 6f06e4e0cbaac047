/*
 * Shows equipment filter items as rows with a label and a checkbox. The activity's setFilterItems
 * swaps in the whole list and then calls notifyDataSetChanged. Each bind points the holder at its
 * item and attaches fresh row and checkbox listeners built on that holder.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.filter.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import velrato.android.common.structure.presentation.widget.checkbox.BrandAwareCheckBox;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.workout.filter.items.FilterEquipmentItem;
import velrato.shared.resources.ids.Ids;

import java.util.ArrayList;
import java.util.List;

public final class EquipmentListAdapter extends RecyclerView.Adapter {

    /**
     * Package-private and replaced by reference, not copied, so it is the same list as the
     * presenter's items.
     */
    List<FilterEquipmentItem> items = new ArrayList<>();

    public EquipmentListAdapter() {
        setHasStableIds(true);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder viewHolder = (FilterViewHolder) holder;
        FilterEquipmentItem item = items.get(position);
        // Holders are reused, so the item is reassigned on each bind before the listeners built on
        // this holder are attached.
        viewHolder.item = item;
        View itemView = viewHolder.itemView;
        RelativeLayout root = (RelativeLayout) itemView.findViewById(Ids.ViewIds.root);
        // setOnClickListener replaces the listener from any earlier bind of this row.
        root.setOnClickListener((View.OnClickListener) (new FilterViewHolder.CheckBoxToggleListener(viewHolder)));
        View holderView = viewHolder.itemView;
        TextView label = (TextView) holderView.findViewById(Ids.ViewIds.label);
        label.setText((CharSequence) item.equipmentName);
        holderView = viewHolder.itemView;
        // The listener is removed first so setting the checked state does not trigger it
        ((BrandAwareCheckBox) holderView.findViewById(Ids.ViewIds.check_box)).setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) null);
        holderView = viewHolder.itemView;
        BrandAwareCheckBox checkBox = (BrandAwareCheckBox) holderView.findViewById(Ids.ViewIds.check_box);
        checkBox.setChecked(item.selected);
        holderView = viewHolder.itemView;
        ((BrandAwareCheckBox) holderView.findViewById(Ids.ViewIds.check_box)).setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) (new CheckListener(viewHolder)));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_workout_filter_equipment_list_item, parent, false);
        return (RecyclerView.ViewHolder) (new FilterViewHolder(view));
    }

    @Override
    public final int getItemCount() {
        // Reads the current list, so a swap in setFilterItems needs its notifyDataSetChanged call
        // to take effect.
        return this.items.size();
    }

}
