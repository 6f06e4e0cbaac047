/*
 * Handles a pull on PerformanceFragment's swipe layout by starting a sync of the selected coach
 * client through the presenter's syncCommander. The spinner is hidden later by the sync event
 * actions that the fragment subscribed.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.performance.view;

import android.support.v4.widget.SwipeRefreshLayout;

import velrato.android.common.structure.domain.sync.SyncStarter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.performance.presenter.PerformancePresenter;

import kotlin.jvm.internal.Intrinsics;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PerformanceFragment fragment;
    
    @Override
    public final void onRefresh() {
        // Read on every pull, so it sees the injected presenter. The listener is only registered
        // in onViewCreated, after injection.
        PerformancePresenter presenter = fragment.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        SyncStarter syncStarter = presenter.syncCommander;
        if (syncStarter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncCommander");
        }
        // Only starts the sync. Its outcome reaches the screen through the sync event
        // subscriptions.
        syncStarter.startSelectedCoachClientSync();
    }

    /**
     * Keeps the fragment rather than the presenter, so the fields are read at the time of each
     * pull.
     */
    RefreshListener(PerformanceFragment fragment) {
        this.fragment = fragment;
    }
}
