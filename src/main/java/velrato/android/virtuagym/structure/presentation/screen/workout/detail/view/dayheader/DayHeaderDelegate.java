/*
 * Builds and fills the day section headers of the workout detail list. createViewHolder inflates
 * the day header layout into a DayHeaderViewHolder. bindViewHolder casts the holder back to that
 * type and the item to DayHeaderItem, so only holders made here and day header items may be bound.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.view.dayheader;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import velrato.common.ui.res.Ids;
import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.widget.subheader.BrandAwareSubHeaderView;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.items.DayHeaderItem;

import kotlin.jvm.internal.Intrinsics;

public final class DayHeaderDelegate implements AdapterDelegate {
    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = RxExtensionsKt.inflate(parent, R.layout.view_holder_workout_detail_day_header);
        return new DayHeaderViewHolder(view);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        DayHeaderViewHolder dayHeaderViewHolder = (DayHeaderViewHolder) holder;
        DayHeaderItem dayHeaderItem = (DayHeaderItem) item;
        Intrinsics.checkParameterIsNotNull(dayHeaderItem, "dayHeaderItem");
        // The header view is looked up by id on every bind rather than cached in the holder.
        BrandAwareSubHeaderView brandAwareSubHeaderView = (BrandAwareSubHeaderView) dayHeaderViewHolder.itemView.findViewById(Ids.ViewIds.header);
        Intrinsics.checkExpressionValueIsNotNull(brandAwareSubHeaderView, "itemView.header");
        // The day number is boxed as the format argument of the workoutdetails_day string, so for
        // day 3 the resource's placeholder receives the Integer 3.
        brandAwareSubHeaderView.setText(dayHeaderViewHolder.itemView.getContext().getString(R.string.workoutdetails_day, new Object[]{Integer.valueOf(dayHeaderItem.getDay())}));
    }
}
