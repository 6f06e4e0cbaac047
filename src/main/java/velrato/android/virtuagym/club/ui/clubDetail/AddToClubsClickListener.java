/*
 * Posts an AddToClubsEvent to the EventBus returned by getInstance when clicked; the event carries
 * no club data and the clicked view is not read.
 */
package velrato.android.virtuagym.club.ui.clubDetail;

import android.view.View;

import velrato.android.common.structure.data.EventBus;

final class AddToClubsClickListener implements View.OnClickListener {
    final ClubDetailHeaderViewHolder holder;

    AddToClubsClickListener(ClubDetailHeaderViewHolder pHolder) {
        holder = pHolder;
    }

    @Override
    public final void onClick(View view) {
        EventBus.getInstance().post(holder.new AddToClubsEvent());
    }
}
