/*
 * Builds and fills the group header row for a RecyclerView. createViewHolder inflates the header
 * layout into a GroupDetailHeaderItemViewHolder, and bindViewHolder passes the item to that
 * holder's bind. The two casts in bindViewHolder mean this delegate must only get holders it
 * created itself and items that are GroupDetailModel instances; anything else throws
 * ClassCastException.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.detail.view;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.data.GroupDetailModel;

public final class GroupDetailHeaderDelegate implements AdapterDelegate {

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // The holder is created unbound, so it only shows data after the first bindViewHolder
        // call.
        return new GroupDetailHeaderItemViewHolder(RxExtensionsKt.inflate(parent, R.layout.view_holder_group_detail_header));
    }

    /**
     * No type checks are made here; the adapter must route only its header view type to this
     * delegate.
     */
    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item) {
        ((GroupDetailHeaderItemViewHolder) holder).bind((GroupDetailModel) item);
    }
}
