/*
 * On click, posts a WebsiteEvent carrying info.website to the EventBus returned by getInstance.
 * The event is an inner class, so it is created through holder.new.
 */
package velrato.android.virtuagym.club.ui.clubDetail;

import android.view.View;

import velrato.android.common.structure.data.EventBus;

final class WebsiteClickListener implements View.OnClickListener {
    final ClubDetailHeaderViewHolder holder;
    final ClubDetailInfo info;

    WebsiteClickListener(ClubDetailHeaderViewHolder pHolder, ClubDetailInfo pInfo) {
        holder = pHolder;
        info = pInfo;
    }

    @Override
    public final void onClick(View view) {
        EventBus.getInstance().post(holder.new WebsiteEvent(info.website));
    }
}
