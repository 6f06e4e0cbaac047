/*
 * Creates and binds the basic stream rows. createViewHolder inflates view_holder_stream_item_basic
 * and wraps it in a SocialUpdateViewHolder. bindViewHolder casts the holder and item back and
 * binds with false.
 */
package velrato.android.virtuagym.structure.presentation.widget.stream.list.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.widget.stream.socialupdate.viewholder.SocialUpdateViewHolder;
import velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItem;

public final class BasicStreamDelegate implements AdapterDelegate {
    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        return new SocialUpdateViewHolder(RxExtensionsKt.inflate(viewGroup, R.layout.view_holder_stream_item_basic));
    }

    /**
     * The casts rely on StreamDelegateManager registering this delegate under the basic type; a
     * mismatched holder or item throws ClassCastException.
     */
    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, ListItem listItem) {
        ((SocialUpdateViewHolder) viewHolder).bind((StreamItem) listItem, false);
    }
}
