/*
 * Creates and binds the rows for single activities in the editor's activity list. createViewHolder
 * inflates the row layout and hands the view to the injected factory, which builds the holder.
 * bindViewHolder passes the adapter's item to that holder. The adapter that registers this
 * delegate decides which items reach it, so the casts in bindViewHolder depend on that
 * registration.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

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
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.days.ActivityItem;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityListItemDelegate implements AdapterDelegate {
    /**
     * Builds the holder around each inflated row, and is shared by every row this delegate
     * creates.
     */
    private final ActivityListItemViewHolderFactory builder;

    public ActivityListItemDelegate(ActivityListItemViewHolderFactory builder) {
        Intrinsics.checkParameterIsNotNull(builder, "builder");
        this.builder = builder;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = RxExtensionsKt.inflate(parent, R.layout.view_holder_activity_list_item);
        ActivityListItemViewHolder viewHolder = builder.createViewHolder(view);
        Intrinsics.checkExpressionValueIsNotNull(viewHolder, "builder.build(view)");
        return viewHolder;
    }

    /**
     * The item must be an ActivityItem that is also an ActivityListItem, otherwise the casts throw
     * ClassCastException before bind runs.
     */
    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        ((ActivityListItemViewHolder) holder).bind((ActivityListItem) (ActivityItem) item);
    }
}
