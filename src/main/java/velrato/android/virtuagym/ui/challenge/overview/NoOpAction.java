/*
 * Accepts each emitted value and does nothing with it.
 */
package velrato.android.virtuagym.ui.challenge.overview;

import rx.functions.Action1;

final class NoOpAction implements Action1 {
    final ChallengeViewHolder holder;

    NoOpAction(ChallengeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void call(Object o) {

    }
}
