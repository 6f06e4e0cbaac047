/*
 * Shows a plan header's checkbox and holds its toggle logic. The delegate assigns item and then
 * calls bindItem, which copies item.checked into the checkbox and attaches a change listener. That
 * listener and the delegate's row click both call toggleChecked, which flips item.checked and
 * reports the item to the check listener. refresh, from Refreshable, reruns bindItem so the
 * checkbox catches up with the flag.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.planheader;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import velrato.android.common.structure.presentation.widget.checkbox.BrandAwareCheckBox;
import velrato.android.common.structure.presentation.widget.list.selection.Refreshable;

import kotlin.jvm.internal.Intrinsics;

import velrato.app.res.generated.Ids.ViewIds;

public final class PlanHeaderViewHolder extends RecyclerView.ViewHolder implements Refreshable {
    /**
     * Package-visible and unset until the delegate binds the holder; every method that reads it
     * throws if it is still null.
     */
    PlanHeaderItem item;
    private final ItemCheckListener listener;

    public PlanHeaderViewHolder(View view, ItemCheckListener itemCheckListener) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "itemView");
        Intrinsics.checkParameterIsNotNull(itemCheckListener, "listener");
        this.listener = itemCheckListener;
    }

    private final BrandAwareCheckBox getCheckBox() {
        View view = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) view, "itemView");
        // Looked up by id on every call rather than kept in a field, so each caller gets the
        // checkbox from the current itemView.
        BrandAwareCheckBox brandAwareCheckBox = (BrandAwareCheckBox) view.findViewById(ViewIds.checkbox);
        Intrinsics.checkExpressionValueIsNotNull((Object) brandAwareCheckBox, "itemView.checkbox");
        return brandAwareCheckBox;
    }

    @Override
    public final void refresh() {
        bindItem();
    }

    final void bindItem() {
        // The old listener is detached before setChecked. Otherwise the change made here would
        // fire toggleChecked, flip checked back and notify the listener.
        getCheckBox().setOnCheckedChangeListener(null);
        BrandAwareCheckBox checkBox = getCheckBox();
        PlanHeaderItem planHeaderItem = this.item;
        if (planHeaderItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        checkBox.setChecked(planHeaderItem.checked);
        getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Ignores isChecked and flips the item's flag instead. The two agree because
                // bindItem set the box from that flag before attaching this listener.
                toggleChecked(PlanHeaderViewHolder.this);
            }
        });
    }

    /**
     * Flips the item's checked flag, then tells the listener. Both the row click and the checkbox
     * change call it.
     */
    public static void toggleChecked(PlanHeaderViewHolder planHeaderViewHolder) {
        PlanHeaderItem planHeaderItem = planHeaderViewHolder.item;
        if (planHeaderItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        PlanHeaderItem planHeaderItem2 = planHeaderViewHolder.item;
        if (planHeaderItem2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        // With checked false, a tap sets it to true, and the listener below then receives this
        // same item with checked already true.
        planHeaderItem.checked = !planHeaderItem2.checked;
        ItemCheckListener itemCheckListener = planHeaderViewHolder.listener;
        PlanHeaderItem planHeaderItem3 = planHeaderViewHolder.item;
        if (planHeaderItem3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        itemCheckListener.onPlanHeaderChecked(planHeaderItem3);
    }

    public interface ItemCheckListener {
        void onPlanHeaderChecked(PlanHeaderItem planHeaderItem);
    }
}
