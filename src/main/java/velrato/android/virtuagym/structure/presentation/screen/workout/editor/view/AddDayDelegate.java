/*
 * Creates and binds the add-day tab at the end of the day list. createViewHolder inflates the tab
 * layout into an AddDayViewHolder, and bindViewHolder attaches the click handler.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.pro.freezlab.R;

import kotlin.jvm.internal.Intrinsics;

public final class AddDayDelegate implements AdapterDelegate {
    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = RxExtensionsKt.inflate(parent, R.layout.view_holder_workout_editor_add_day);
        return new AddDayViewHolder(view);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        // The item is not read; binding only wires the click handler to this holder.
        AddDayViewHolder viewHolder = (AddDayViewHolder) holder;
        View itemView = viewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        // A new listener replaces the previous one on each bind, so a recycled holder keeps a
        // single handler. Clicks register only on the color_background view.
        itemView.findViewById(R.id.color_background).setOnClickListener(new AddDayClickListener(viewHolder));
    }
}
