/*
 * Wraps one inflated connection row and holds no extra state; ConnectionsAdapter fills its views
 * on each bind, and ItemClickListener carries row taps back to the card.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.account.view.devices.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionItem;

public final class ConnectionViewHolder extends RecyclerView.ViewHolder {

    public interface ItemClickListener {
        void onItemClick(ConnectionItem connectionItem);
    }

    public ConnectionViewHolder(View view) {
        super(view);
    }

}
