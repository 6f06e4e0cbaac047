package velrato.android.virtuagym.structure.presentation.screen.workout.detail.view.activity;

import android.view.View;

import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ExpandableListItemViewHolder;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ActivityListItemModel2;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.items.ActivityDetailItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Expandable row holder for a group of linked activities; it adds no behaviour of its own.
 */
public final class LinkedActivitiesViewHolder extends ExpandableListItemViewHolder<ActivityDetailItem, ActivityListItemModel2<? extends ActivityDetailItem>> {
    public LinkedActivitiesViewHolder(View itemView, ExpandableListItemViewHolder.OnItemClickListener<? extends ActivityDetailItem, ? super ActivityListItemModel2<? extends ActivityDetailItem>> listener) {
        // Java requires the super call first, so the null checks below run only after the base
        // class has received the arguments.
        super(itemView, listener, null, 12);
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
    }
}
