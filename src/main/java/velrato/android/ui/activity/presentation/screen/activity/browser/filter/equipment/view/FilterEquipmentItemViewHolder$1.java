package velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.view;

import android.view.View;

import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.EquipmentFilter;

final class FilterEquipmentItemViewHolder$1 implements View.OnClickListener {
    final FilterEquipmentItemViewHolder holder;

    FilterEquipmentItemViewHolder$1(FilterEquipmentItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        EquipmentFilter bus = this.holder.bus;
        // Publishes the holder's item at click time, so a recycled row reports its latest bind.
        EquipmentFilter.publish(this.holder.item);
    }
}
