/*
 * Adapts activity rows of the workout detail list for a RecyclerView. createViewHolder inflates
 * the activity list item layout into the parent and lets the injected factory build the holder
 * around that view. bindViewHolder hands the item to that holder's bind. The two methods rely on
 * each other: bind casts the holder back to ActivityListItemViewHolder, so it works only on
 * holders made here, and it casts the item to ActivityDetailItem and then to ActivityListItem, so
 * any other row type throws ClassCastException.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolder;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.items.ActivityDetailItem;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityItemDelegate implements AdapterDelegate {
    /**
     * Builds every holder this delegate returns. It is rejected at construction if null, so
     * createViewHolder never has to check it.
     */
    private final ActivityListItemViewHolderFactory builder;

    public ActivityItemDelegate(ActivityListItemViewHolderFactory builder) {
        Intrinsics.checkParameterIsNotNull(builder, "builder");
        this.builder = builder;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = RxExtensionsKt.inflate(parent, R.layout.view_holder_activity_list_item);
        ActivityListItemViewHolder holder = this.builder.createViewHolder(view);
        Intrinsics.checkExpressionValueIsNotNull(holder, "builder.createViewHolder(view)");
        return (RecyclerView.ViewHolder) holder;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        ((ActivityListItemViewHolder) holder).bind((ActivityListItem) ((ActivityDetailItem) item));
    }
}
