/*
 * Builds and binds the header row of a plan group, which shows a title and a checkbox.
 * createViewHolder inflates the header layout and passes this delegate's check listener to the
 * holder. bindViewHolder stores the item on the holder, makes a click anywhere on the row toggle
 * the item, sets the title and then lets the holder sync its checkbox.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.planheader;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.pro.freezlab.R;

import kotlin.jvm.internal.Intrinsics;

import velrato.app.res.generated.Ids.ViewIds;

public final class PlanHeaderDelegate implements AdapterDelegate {
    private final PlanHeaderViewHolder.ItemCheckListener listener;

    public PlanHeaderDelegate(PlanHeaderViewHolder.ItemCheckListener itemCheckListener) {
        Intrinsics.checkParameterIsNotNull(itemCheckListener, "listener");
        listener = itemCheckListener;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        return new PlanHeaderViewHolder(RxExtensionsKt.inflate(viewGroup, R.layout.view_holder_activity_diary_day_item_plan_header), listener);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, ListItem listItem) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(listItem, "item");
        final PlanHeaderViewHolder viewHolder2 = (PlanHeaderViewHolder) viewHolder;
        PlanHeaderItem item = (PlanHeaderItem) listItem;
        Intrinsics.checkParameterIsNotNull(item, "item");
        // The item must be stored before the click handler, the title and bindItem run, since each
        // of them reads holder.item and throws when it is unset.
        viewHolder2.item = item;
        View itemView = viewHolder2.itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) itemView, "itemView");
        ((RelativeLayout) itemView.findViewById(ViewIds.root)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // toggleChecked changes only item.checked and tells the listener. The checkbox
                // shows the new value only once bindItem runs again, for instance through refresh.
                PlanHeaderViewHolder.toggleChecked(viewHolder2);
            }
        });
        View itemView2 = viewHolder2.itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) itemView2, "itemView");
        TextView textView = (TextView) itemView2.findViewById(ViewIds.title);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "itemView.title");
        PlanHeaderItem planHeaderItem = viewHolder2.item;
        // Cannot be null here, because the item was assigned a few lines above.
        if (planHeaderItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        textView.setText((CharSequence) planHeaderItem.title);
        // Syncs the checkbox with item.checked and attaches its change listener.
        viewHolder2.bindItem();
    }
}
