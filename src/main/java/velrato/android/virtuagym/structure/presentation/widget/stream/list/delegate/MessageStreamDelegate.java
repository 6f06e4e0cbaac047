/*
 * Creates and binds the plain message rows of the stream list. Unlike the other stream delegates,
 * it uses a SimpleViewHolder and fills the row itself: on every bind it looks up the message
 * TextView in the item view and sets its text from the item.
 */
package velrato.android.virtuagym.structure.presentation.widget.stream.list.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.widget.streamitem.SimpleViewHolder;
import velrato.android.virtuagym.structure.presentation.widget.stream.model.MessageStreamItem;

public final class MessageStreamDelegate implements AdapterDelegate {
    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        return new SimpleViewHolder(RxExtensionsKt.inflate(viewGroup, R.layout.view_holder_stream_item_message));
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, ListItem listItem) {
        SimpleViewHolder simpleViewHolder = (SimpleViewHolder) viewHolder;
        MessageStreamItem messageStreamItem = (MessageStreamItem) listItem;
        // The item's viewType int goes to TextView.setText(int), which treats it as a string
        // resource ID, so the value given to MessageStreamItem must name a string resource.
        View view = simpleViewHolder.itemView;
        ((TextView) view.findViewById(R.id.message)).setText(messageStreamItem.viewType);
    }
}
