/*
 * Keeps the home plan screen's refresh indicator in step with sync events published through
 * SyncEvents. refresh adds a listener that, once a sync finishes, stops the indicator and then
 * reloads the cards. subscribe adds listeners for coach-client, API-error and all-coach-clients
 * events that only stop the indicator. All listeners live in the shared subscriptions composite
 * and look the view up through getView when their event arrives, so the view has to be attached
 * before any event fires. Both methods throw when syncBus has not been injected.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.plan.presenter;

import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.domain.sync.SyncListener;
import velrato.android.common.structure.domain.sync.SyncStarter;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class HomePlanPresenter {

    public HomePlanView view;
    public AnalyticsTracker analytics;
    public SyncEvents syncBus;
    public SyncStarter syncManager;
    public boolean started;
    /**
     * Every listener from refresh and subscribe ends up here; this class never removes them, so
     * clearing or unsubscribing the composite is the only way to stop the callbacks.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    // Returns the attached view, failing when it was never set.
    public static final HomePlanView getView(HomePlanPresenter presenter) {
        HomePlanView view = presenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        return view;
    }

    /**
     * Repeated calls stack listeners: after three calls one finished sync stops the indicator and
     * reloads the cards three times.
     */
    public final void refresh() {
        CompositeSubscription subscriptions = this.subscriptions;
        // subscribeSyncFinished is static, so this only fails fast when syncBus was not injected.
        if (this.syncBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        }
        subscriptions.add(SyncEvents.subscribeSyncFinished((SyncListener) new SyncListener() {
            @Override
            public final void onSyncFinished() {
                // Stopping the indicator precedes the card reload; getView throws if no view is
                // attached at the moment the sync finishes.
                getView(HomePlanPresenter.this).stopRefreshing();
                getView(HomePlanPresenter.this).refreshCards();
            }
        }));
    }

    /**
     * Registers three listeners, each of which only calls stopRefreshing. Repeated calls add
     * duplicates.
     */
    public final void subscribe() {
        CompositeSubscription subscriptions = this.subscriptions;
        if (this.syncBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        }
        subscriptions.add(SyncEvents.subscribeCoachClient((Action1) new Action1() {
            @Override
            public final void call(Object event) {
                getView(HomePlanPresenter.this).stopRefreshing();
            }
        }));
        CompositeSubscription apiErrorSubscriptions = this.subscriptions;
        if (this.syncBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        }
        apiErrorSubscriptions.add(SyncEvents.subscribeApiError((Action1) new Action1() {
            @Override
            public final void call(Object event) {
                getView(HomePlanPresenter.this).stopRefreshing();
            }
        }));
        CompositeSubscription allClientsSubscriptions = this.subscriptions;
        if (this.syncBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        }
        allClientsSubscriptions.add(SyncEvents.subscribeAllCoachClients((Action1) new Action1() {
            @Override
            public final void call(Object event) {
                getView(HomePlanPresenter.this).stopRefreshing();
            }
        }));
    }

    /**
     * The callbacks the listeners call; only a finished sync reaches refreshCards, while every
     * listener calls stopRefreshing.
     */
    public interface HomePlanView {

        void stopRefreshing();

        void refreshCards();
    }
}
