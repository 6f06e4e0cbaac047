/*
 * A single list row. Binding fills the text view and injection fills `bus`. A click publishes the
 * row's current item through EquipmentFilter, where the activity's ItemClickAction receives it
 * while the screen is resumed.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.library.ui.activity.R;
import velrato.android.ui.activity.component.ActivityComponents;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.EquipmentFilter;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model.EquipmentFilterItem;

public class FilterEquipmentItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set by the adapter on every bind, so it always matches the text shown.
     */
    EquipmentFilterItem item;

    public EquipmentFilter bus;

    @BindView(R.id.text)
    TextView mText;

    public FilterEquipmentItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Injection runs after view binding, once per created holder, not on every bind.
        ActivityComponents.createViewComponent(itemView).inject(this);
    }

    /**
     * The adapter creates a new listener on each bind, holding the holder rather than the item.
     */
    static final class ItemClickListener implements View.OnClickListener {
        final FilterEquipmentItemViewHolder holder;

        ItemClickListener(FilterEquipmentItemViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public final void onClick(View view) {
            EquipmentFilter bus = this.holder.bus;
            // Reads holder.item at click time, so it publishes the item from the most recent bind.
            EquipmentFilter.publish(this.holder.item);
        }
    }
}
