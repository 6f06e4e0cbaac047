/*
 * Ties a pull-to-refresh to the selected client's sync. refresh() asks the sync starter to sync
 * that client. While the screen is resumed, a sync-finished subscriber tells the view to hide its
 * spinner. That subscription exists only between onResume and onPause.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.plan.presenter;

import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.domain.sync.SyncStarter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter.CoachClientSyncSubscriber;

import rx.subscriptions.CompositeSubscription;

/**
 * Refreshes the selected client's plan: a pull syncs the client, and the refresh indicator stops
 * when that sync has finished.
 */
public final class ClientPlanPresenter {
    public SyncEvents syncBus;
    public SyncStarter syncCommander;
    public ClientPlanView view;
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public final void onResume() {
        subscriptions.add(SyncEvents.subscribeSyncFinished(new CoachClientSyncSubscriber() {
            @Override
            public void onSyncFinished() {
                // Uses the view field, so the view must be set before the first resume; the
                // fragment sets it in onCreate.
                view.hideRefreshIndicator();
            }
        }));
    }

    public final void onPause() {
        // clear() keeps the composite usable, unlike unsubscribe(), so the next onResume can add a
        // fresh subscriber.
        subscriptions.clear();
    }

    public final void refresh() {
        syncCommander.startSelectedCoachClientSync();
    }

    public interface ClientPlanView {
        void hideRefreshIndicator();
    }
}
