/*
 * Forwards a tap on a client row to the holder's listener with the client captured at creation;
 * the holder's listener is read at click time, not stored here.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.home.clients.view;

import android.view.View;

import velrato.android.virtuagym.structure.domain.client.model.UserProfile;

final class CoachClientItemClickListener implements View.OnClickListener {
    final UserProfile coachClient;
    final CoachClientViewHolder holder;

    CoachClientItemClickListener(CoachClientViewHolder holder, UserProfile coachClient) {
        this.holder = holder;
        this.coachClient = coachClient;
    }

    @Override
    public void onClick(View v) {
        holder.clickListener.onClientClick(coachClient);
    }
}
