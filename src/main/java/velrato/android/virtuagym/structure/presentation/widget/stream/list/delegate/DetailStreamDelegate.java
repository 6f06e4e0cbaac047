/*
 * Creates and binds the detail stream rows. createViewHolder inflates
 * view_holder_stream_item_detail into a DetailViewHolder, and bindViewHolder casts both arguments
 * back and binds the item with false.
 */
package velrato.android.virtuagym.structure.presentation.widget.stream.list.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.widget.streamitem.DetailViewHolder;
import velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItem;

public final class DetailStreamDelegate implements AdapterDelegate {
    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        return new DetailViewHolder(RxExtensionsKt.inflate(viewGroup, R.layout.view_holder_stream_item_detail));
    }

    /**
     * The casts depend on StreamDelegateManager registering this delegate under the detail type;
     * otherwise they throw ClassCastException.
     */
    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, ListItem listItem) {
        ((DetailViewHolder) viewHolder).bind((StreamItem) listItem, false);
    }
}
