/*
 * Supplies group overview rows to a delegating RecyclerView adapter. createViewHolder inflates the
 * group overview item layout into a GroupOverviewItemViewHolder, and bindViewHolder casts the
 * holder and the list item back to their concrete types and hands the item to the holder's bind.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.overview.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.group.overview.adapter.GroupOverviewItem;

public final class GroupOverviewAdapterDelegate implements AdapterDelegate {

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = RxExtensionsKt.inflate(parent, R.layout.view_holder_group_overview_item);
        return new GroupOverviewItemViewHolder(view);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item) {
        // Both casts assume this delegate is only given holders it created and GroupOverviewItem
        // entries; any other type throws ClassCastException.
        GroupOverviewItemViewHolder groupOverviewItemViewHolder = (GroupOverviewItemViewHolder)holder;
        groupOverviewItemViewHolder.bind((GroupOverviewItem)item);
    }
}
