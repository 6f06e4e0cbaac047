/*
 * Reloads the presenter's chart, list and captions through loadChart each time a sync finishes;
 * subscribe registers it with SyncEvents.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter;

import velrato.android.common.structure.domain.sync.SyncListener;

final class SyncRefreshCallback extends SyncListener {
    final BodyCompositionPresenter presenter;

    SyncRefreshCallback(BodyCompositionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSyncFinished() {
        presenter.loadChart();
    }
}
