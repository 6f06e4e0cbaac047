/*
 * Builds and binds the footer row that closes a plan group in the diary day list. createViewHolder
 * inflates the footer layout and gives the holder the listener passed to this delegate.
 * bindViewHolder then attaches a click handler to the layout's button, which reports the bound
 * PlanFooterItem through that holder's listener. The delegate and every holder it creates share
 * one listener instance.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.planfooter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.pro.freezlab.R;

import kotlin.jvm.internal.Intrinsics;

import velrato.app.res.generated.Ids.ViewIds;

public final class PlanFooterDelegate implements AdapterDelegate {
    private final PlanFooterViewHolder.ItemClickListener listener;

    public PlanFooterDelegate(PlanFooterViewHolder.ItemClickListener itemClickListener) {
        // The listener is required up front because every holder built later receives this same
        // instance.
        Intrinsics.checkParameterIsNotNull(itemClickListener, "listener");
        listener = itemClickListener;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        return new PlanFooterViewHolder(RxExtensionsKt.inflate(viewGroup, R.layout.view_holder_activity_diary_day_item_plan_footer), listener);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, ListItem listItem) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(listItem, "item");
        // Both casts assume the adapter routes only footer holders and footer items here; any
        // other type throws ClassCastException.
        final PlanFooterViewHolder viewHolder2 = (PlanFooterViewHolder) viewHolder;
        final PlanFooterItem item = (PlanFooterItem) listItem;
        Intrinsics.checkParameterIsNotNull(item, "item");
        // Each bind sets a new click listener and replaces the previous one, so a recycled holder
        // reports the item it was bound to last, never an earlier one.
        View itemView = viewHolder2.itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) itemView, "itemView");
        ((RelativeLayout) itemView.findViewById(ViewIds.button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                viewHolder2.listener.onPlanFooterClicked(item);
            }
        });
    }
}
