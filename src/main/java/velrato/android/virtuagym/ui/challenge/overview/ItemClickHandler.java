/*
 * Forwards a click to the holder's joinListener with the holder's current position. joinListener
 * must be set first, because it is called without a null check.
 */
package velrato.android.virtuagym.ui.challenge.overview;

import android.view.View;

final class ItemClickHandler implements View.OnClickListener {
    final ChallengeViewHolder holder;

    ItemClickHandler(ChallengeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.joinListener.onJoinClicked(holder.getPosition());
    }
}
