/*
 * Handles a swipe-to-refresh on CoachClientInfoFragment by starting a sync of the selected coach
 * client through the fragment's injected SyncStarter. The spinner is stopped later by the
 * fragment's sync event callbacks.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching;

import android.support.v4.widget.SwipeRefreshLayout;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CoachClientInfoFragment fragment;

    public void onRefresh() {
        fragment.syncCommander.startSelectedCoachClientSync();
    }

    RefreshListener(final CoachClientInfoFragment coachClientInfoFragment) {
        this.fragment = coachClientInfoFragment;
    }

}
