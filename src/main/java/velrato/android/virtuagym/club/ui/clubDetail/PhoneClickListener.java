/*
 * On click, posts a PhoneEvent with the info object's phone string to the EventBus returned by
 * getInstance. The string is read at click time, and the clicked view is ignored.
 */
package velrato.android.virtuagym.club.ui.clubDetail;

import android.view.View;

import velrato.android.common.structure.data.EventBus;

final class PhoneClickListener implements View.OnClickListener {
    final ClubDetailHeaderViewHolder holder;
    final ClubDetailInfo info;

    PhoneClickListener(ClubDetailHeaderViewHolder pHolder, ClubDetailInfo pInfo) {
        holder = pHolder;
        info = pInfo;
    }

    @Override
    public final void onClick(View view) {
        EventBus.getInstance().post(holder.new PhoneEvent(info.phone));
    }
}
