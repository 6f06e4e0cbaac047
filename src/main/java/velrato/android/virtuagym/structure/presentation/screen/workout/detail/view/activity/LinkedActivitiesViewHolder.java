/*
 * Holds one row of linked activities in the workout detail list. All expanding, binding and click
 * handling is inherited from ExpandableListItemViewHolder, which gets the listener and null for
 * its last two constructor arguments.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.view.activity;

import android.view.View;

import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ExpandableListItemViewHolder;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.LinkedActivitiesItem;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.items.ActivityDetailItem;

import kotlin.jvm.internal.Intrinsics;

public final class LinkedActivitiesViewHolder extends ExpandableListItemViewHolder<ActivityDetailItem, LinkedActivitiesItem<ActivityDetailItem>> {
    public LinkedActivitiesViewHolder(View itemView, ExpandableListItemViewHolder.OnItemClickListener<? extends ActivityDetailItem, ? super LinkedActivitiesItem<ActivityDetailItem>> listener) {
        // The listener is passed as a raw type to fit the superclass parameter. The null checks
        // below run only after super has already received both arguments.
        super(itemView, (ExpandableListItemViewHolder.OnItemClickListener) listener, null, null);
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
    }
}
