/*
 * On each click, posts a ClickEvent with the list holder's current adapter position to the
 * EventBus singleton.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.view.View;

import velrato.android.common.structure.data.EventBus;

final class ListItemClickListener implements View.OnClickListener {
    final ListItemViewHolder holder;

    ListItemClickListener(ListItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The position is -1 (RecyclerView.NO_POSITION) if the holder has no adapter position when
        // clicked.
        EventBus.getInstance().post(holder.new ClickEvent(holder.getAdapterPosition()));
    }
}
