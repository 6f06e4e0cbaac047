/*
 * Posts an OpenEvent to the EventBus returned by getInstance on click; the event carries no data,
 * only a reference to the posting holder.
 */
package velrato.android.virtuagym.club.ui.clubDetail;

import android.view.View;

import velrato.android.common.structure.data.EventBus;

final class OpenClickListener implements View.OnClickListener {
    final ClubDetailHeaderViewHolder holder;

    OpenClickListener(ClubDetailHeaderViewHolder pHolder) {
        holder = pHolder;
    }

    @Override
    public final void onClick(View view) {
        EventBus.getInstance().post(holder.new OpenEvent());
    }
}
