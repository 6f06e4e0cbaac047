/*
 * Binds each connection item to a row inflated from the active-connection layout, setting its
 * image, name and subtitle and, when a listener is set, forwarding row taps to it. The owning card
 * assigns items and itemClickListener directly and calls notifyDataSetChanged itself.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.account.view.devices.adapter;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import velrato.android.common.ui.Ids.ViewIds;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionItem;

import java.util.ArrayList;
import java.util.List;

public final class ConnectionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May stay null, in which case a bind adds no click handler to the row.
     */
    public ConnectionViewHolder.ItemClickListener itemClickListener;
    /**
     * Starts empty, so getItemCount is 0 until the card assigns a list.
     */
    public List<? extends ConnectionItem> items = new ArrayList();

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The position indexes items directly, so the list must not change unless the card then
        // notifies the adapter.
        final ConnectionItem connectionItem = this.items.get(i);
        // Captured per bind, so a listener set later reaches a row only once that row is bound
        // again.
        final ConnectionViewHolder.ItemClickListener listener = this.itemClickListener;
        View view = viewHolder.itemView;
        ((ImageView) view.findViewById(ViewIds.connection_image)).setImageResource(connectionItem.getImageResource());
        // A missing string resource leaves the text empty.
        try {
            View itemView = viewHolder.itemView;
            TextView nameView = (TextView) itemView.findViewById(ViewIds.connection_name);
            View contextView = viewHolder.itemView;
            nameView.setText(contextView.getContext().getString(connectionItem.getNameResource()));
        } catch (Resources.NotFoundException e) {
            View itemView = viewHolder.itemView;
            TextView nameView = (TextView) itemView.findViewById(ViewIds.connection_name);
            nameView.setText(null);
        }
        // The subtitle follows the same rule as the name: an unresolved resource id clears the
        // text instead of failing the bind.
        try {
            View itemView = viewHolder.itemView;
            TextView subtitleView = (TextView) itemView.findViewById(ViewIds.connection_subtitle);
            View contextView = viewHolder.itemView;
            subtitleView.setText(contextView.getContext().getString(connectionItem.getSubtitleResource()));
        } catch (Resources.NotFoundException e) {
            View itemView = viewHolder.itemView;
            TextView subtitleView = (TextView) itemView.findViewById(ViewIds.connection_subtitle);
            subtitleView.setText(null);
        }
        if (listener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clickedView) {
                    listener.onItemClick(connectionItem);
                }
            });
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent for its layout parameters but not attached to it, because
        // RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_holder_active_connection_item, viewGroup, false);
        return new ConnectionViewHolder(itemView);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
