/*
 * A sync-finished subscriber, registered by PerformanceFragment in onViewCreated, that hides the
 * refresh indicator and then calls refreshCards on the presenter's view.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.performance.presenter;

import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter.CoachClientSyncSubscriber;

public final class OnSyncErrorAction extends CoachClientSyncSubscriber {

    final PerformancePresenter presenter;

    public OnSyncErrorAction(PerformancePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSyncFinished() {
        presenter.getView().hideRefreshIndicator();
        presenter.getView().refreshCards();
    }
}
