/*
 * An all-coach-clients sync subscriber that hides the refresh indicator and then calls
 * reloadCards. PerformanceFragment registers it on each onResume and removes it on onPause.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.performance.presenter;

import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter.AllCoachClientsSyncSubscriber;

public final class OnSyncFinishedAction extends AllCoachClientsSyncSubscriber {
    final PerformancePresenter presenter;

    public OnSyncFinishedAction(PerformancePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSyncFinished() {
        presenter.getView().hideRefreshIndicator();
        presenter.getView().reloadCards();
    }
}
