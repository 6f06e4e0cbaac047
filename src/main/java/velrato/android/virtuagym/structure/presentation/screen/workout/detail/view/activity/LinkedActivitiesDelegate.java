/*
 * Adapts rows that group linked activities in the workout detail list. createViewHolder inflates
 * the linked activities layout and wraps it in a LinkedActivitiesViewHolder that gets the one
 * click listener held since construction. bindViewHolder casts the holder back to that type, so it
 * relies on holders having come from createViewHolder here.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ExpandableListItemViewHolder;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.LinkedActivitiesItem;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.items.ActivityDetailItem;

import kotlin.jvm.internal.Intrinsics;

public final class LinkedActivitiesDelegate implements AdapterDelegate {
    /**
     * The constructor takes a wildcard-typed listener and narrows it to these fixed type arguments
     * with an unchecked cast, so item types are not checked at runtime at this point.
     */
    private final ExpandableListItemViewHolder.OnItemClickListener<ActivityDetailItem, LinkedActivitiesItem<ActivityDetailItem>> itemClickedListener;

    public LinkedActivitiesDelegate(ExpandableListItemViewHolder.OnItemClickListener<? extends ActivityDetailItem, ? super LinkedActivitiesItem<ActivityDetailItem>> itemClickedListener) {
        Intrinsics.checkParameterIsNotNull(itemClickedListener, "itemClickedListener");
        this.itemClickedListener = (ExpandableListItemViewHolder.OnItemClickListener<ActivityDetailItem, LinkedActivitiesItem<ActivityDetailItem>>) itemClickedListener;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = RxExtensionsKt.inflate(parent, R.layout.view_holder_linked_activities_item);
        // Every holder gets the same listener instance, so clicks from any group row reach one
        // handler.
        return new LinkedActivitiesViewHolder(view, this.itemClickedListener);
    }

    /**
     * Only LinkedActivitiesItem items may be bound here; any other list item throws
     * ClassCastException.
     */
    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        ((LinkedActivitiesViewHolder) holder).bind((LinkedActivitiesItem) item);
    }
}
