/*
 * On click, posts an AddressEvent to the EventBus returned by getInstance, carrying the info
 * object's facebookPage string. The string is read at click time, not when the listener is built.
 */
package velrato.android.virtuagym.club.ui.clubDetail;

import android.view.View;

import velrato.android.common.structure.data.EventBus;

final class AddressClickListener implements View.OnClickListener {
    final ClubDetailHeaderViewHolder holder;
    final ClubDetailInfo info;

    AddressClickListener(ClubDetailHeaderViewHolder pHolder, ClubDetailInfo pInfo) {
        holder = pHolder;
        info = pInfo;
    }

    @Override
    public final void onClick(View view) {
        EventBus.getInstance().post(holder.new AddressEvent(info.facebookPage));
    }
}
