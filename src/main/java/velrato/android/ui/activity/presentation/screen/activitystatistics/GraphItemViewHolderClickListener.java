/*
 * On each click, posts a PositionEvent with the holder's current adapter position to the EventBus
 * singleton.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.view.View;

import velrato.android.common.structure.data.EventBus;

final class GraphItemViewHolderClickListener implements View.OnClickListener {
    final GraphItemViewHolder holder;

    GraphItemViewHolderClickListener(GraphItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has no adapter
        // position, so the event can carry -1.
        EventBus.getInstance().post(holder.new PositionEvent(holder.getAdapterPosition()));
    }
}
