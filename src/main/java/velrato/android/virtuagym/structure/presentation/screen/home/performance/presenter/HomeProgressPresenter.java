/*
 * Keeps the home progress screen's refresh indicator in step with sync events published through
 * SyncEvents. refresh registers a listener that, when a sync finishes, stops the indicator and
 * then reloads the cards. subscribe registers listeners for coach-client, API-error and
 * all-coach-clients events that only stop the indicator. Every listener is stored in the shared
 * subscriptions composite and reaches the screen through getView only when its event fires, so the
 * view must be set by then. Both methods first require syncBus to be injected and throw otherwise.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.performance.presenter;

import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.domain.sync.SyncListener;
import velrato.android.common.structure.domain.sync.SyncStarter;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class HomeProgressPresenter {

    public HomeProgressView view;
    public AnalyticsTracker analytics;
    public SyncEvents syncBus;
    public SyncStarter syncManager;
    public boolean started;
    /**
     * Holds every listener added by refresh and subscribe; nothing in this class removes them, so
     * clearing or unsubscribing this composite is what stops the callbacks.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    // Returns the attached view, failing when it was never set.
    public static final HomeProgressView getView(HomeProgressPresenter presenter) {
        HomeProgressView view = presenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        return view;
    }

    /**
     * Each call adds one more sync-finished listener, so after two calls a single finished sync
     * stops the indicator and reloads the cards twice.
     */
    public final void refresh() {
        CompositeSubscription subscriptions = this.subscriptions;
        // subscribeSyncFinished is called statically, so this check only fails fast when syncBus
        // was never injected.
        if (syncBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        }
        subscriptions.add(SyncEvents.subscribeSyncFinished((SyncListener) new SyncListener() {
            @Override
            public final void onSyncFinished() {
                // The indicator is stopped before the cards reload; both calls go through getView,
                // which throws if no view is attached when the sync finishes.
                getView(HomeProgressPresenter.this).stopRefreshing();
                getView(HomeProgressPresenter.this).refreshCards();
            }
        }));
    }

    /**
     * Registers three listeners that each only call stopRefreshing. Calling this again adds
     * duplicates alongside the existing ones.
     */
    public final void subscribe() {
        CompositeSubscription subscriptions = this.subscriptions;
        if (syncBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        }
        subscriptions.add(SyncEvents.subscribeCoachClient((Action1) new Action1() {
            @Override
            public final void call(Object event) {
                getView(HomeProgressPresenter.this).stopRefreshing();
            }
        }));
        CompositeSubscription apiErrorSubscriptions = this.subscriptions;
        if (syncBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        }
        apiErrorSubscriptions.add(SyncEvents.subscribeApiError((Action1) new Action1() {
            @Override
            public final void call(Object event) {
                getView(HomeProgressPresenter.this).stopRefreshing();
            }
        }));
        CompositeSubscription allClientsSubscriptions = this.subscriptions;
        if (syncBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        }
        allClientsSubscriptions.add(SyncEvents.subscribeAllCoachClients((Action1) new Action1() {
            @Override
            public final void call(Object event) {
                getView(HomeProgressPresenter.this).stopRefreshing();
            }
        }));
    }

    /**
     * The two callbacks the listeners invoke; refreshCards is reached only from a finished sync,
     * stopRefreshing from every listener.
     */
    public interface HomeProgressView {

        void stopRefreshing();

        void refreshCards();
    }
}
