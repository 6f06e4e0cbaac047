/*
 * Sync subscriber for the info fragment. When a sync finishes, it first stops the refresh
 * indicator and then reloads the intake and medical cards. It is registered in onResume and
 * released in onPause.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching;

import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter.CoachClientSyncSubscriber;

public final class SyncFinishedCallback extends CoachClientSyncSubscriber {
    final CoachClientInfoFragment fragment;


    SyncFinishedCallback(final CoachClientInfoFragment coachClientInfoFragment) {
        this.fragment = coachClientInfoFragment;
    }

    @Override
    public void onSyncFinished() {
        CoachClientInfoFragment.hideRefreshIndicator(fragment);
        CoachClientInfoFragment.reloadData(fragment);
    }


}
