/*
 * Each call ignores the emitted value and writes the bound challenge's time left into the holder's
 * summary text. Once the holder has no summary text view, it unsubscribes the holder's
 * subscription instead.
 */
package velrato.android.virtuagym.ui.challenge.overview;

import velrato.android.virtuagym.db.ChallengeInfo;

import rx.functions.Action1;

final class SummaryTextAction implements Action1 {
    final ChallengeViewHolder holder;
    final ChallengeInfo info;

    SummaryTextAction(ChallengeViewHolder holder, ChallengeInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void call(Object o) {
        if (holder.summaryText != null) {
            holder.summaryText.setText(info.getTimeLeft());
        } else {
            // Requires holder.subscription to be set whenever summaryText is null, since it is
            // used without a check.
            holder.subscription.unsubscribe();
        }
    }
}
