/*
 * Rx action subscribed to the all-coach-clients event stream. It ignores the emitted value and
 * only stops the info fragment's refresh spinner.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching;

import rx.functions.Action1;

final class StopRefreshAction<T> implements Action1 {
    final CoachClientInfoFragment fragment;

    public void call(Object obj) {
        CoachClientInfoFragment.hideRefreshIndicator(fragment);
    }

    StopRefreshAction(final CoachClientInfoFragment coachClientInfoFragment) {
        this.fragment = coachClientInfoFragment;
    }

}
