/*
 * Drives the notification center: it loads stored notifications into the view, starts a
 * notification sync on pull to refresh, listens to sync events and marks all notifications viewed.
 * Every Rx subscription it makes goes into one CompositeSubscription, which the activity clears in
 * onPause and refills through subscribeToSyncBus in onResume. attachView must come first, because
 * the load callback, startSync and onSyncFinished read the view and throw while it is unset.
 * syncRequested links startSync and onSyncFinished, so a new sync starts only after the previous
 * one has reported finishing.
 */
package velrato.android.virtuagym.structure.presentation.screen.notificationcenter.presenter;

import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.domain.sync.SyncListener;
import velrato.android.common.structure.domain.sync.SyncStarter;
import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.virtuagym.structure.domain.notification.NotificationQuery;
import velrato.android.virtuagym.structure.domain.notification.NotificationStorage;
import velrato.android.virtuagym.structure.domain.notification.Notification;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;
import rx.Single;
import rx.schedulers.Schedulers;

@SuppressWarnings("ALL")
public final class NotificationCenterPresenter {

    /**
     * These public fields are assigned from outside. Each use below checks for null first and
     * throws UninitializedPropertyAccessException naming the field.
     */
    public NotificationQuery notificationRepository;
    public SyncEvents     syncBus;
    public SyncStarter    syncCommander;
    public AnalyticsTracker analyticsTracker;
    public NotificationStorage notificationDataMapper;

    /**
     * Final, so it is never replaced. clear() unsubscribes its members but leaves it usable for
     * later adds.
     */
    public final CompositeSubscription subscriptions;
    /**
     * True from the moment a sync is started until onSyncFinished runs; while it is true,
     * startSync does nothing.
     */
    private boolean               syncRequested;
    private NotificationCenterView view;

    public NotificationCenterPresenter() {
        subscriptions = new CompositeSubscription();
    }

    /**
     * Throws instead of returning null when no view is attached.
     */
    public static final NotificationCenterView getView(NotificationCenterPresenter presenter) {
        NotificationCenterView view = presenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        return view;
    }

    public final void attachView(NotificationCenterView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
        // Loading starts right away, so the view must be ready to show a list when it is attached.
        loadNotifications();
    }

    @SuppressWarnings("Convert2Lambda")
    final void loadNotifications() {
        // Delivered on the main thread. The list goes to the view, and an empty list also shows
        // the placeholder; for example, zero items gives showNoContent(true).
        Action1 subscribeCb = new Action1() {
            public void call(Object objList) {
                List<Notification> notifications = (List<Notification>) objList;
                getView(NotificationCenterPresenter.this).showNotifications(notifications);
                getView(NotificationCenterPresenter.this).showNoContent(notifications.isEmpty());
            }
        };
        NotificationQuery repository = this.notificationRepository;
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notificationRepository");
        }
        // The query runs on the io scheduler and results arrive on the main thread. Failures go to
        // ErrorLoggingAction instead of the view callback.
        Subscription subscription = repository.loadNotifications()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribeCb, (Action1) new ErrorLoggingAction());
        // Keeping the subscription lets onPause cancel a load that has not finished.
        subscriptions.add(subscription);
    }

    public final void startSync() {
        // A second pull while a sync is pending is ignored, so the same sync is not started twice.
        if (!NotificationCenterPresenter.this.syncRequested) {
            SyncStarter commander = NotificationCenterPresenter.this.syncCommander;
            if (commander == null) {
                Intrinsics.throwUninitializedPropertyAccessException("syncCommander");
            }
            commander.startNotificationSync();
            NotificationCenterPresenter.this.syncRequested = true;
            NotificationCenterView view = NotificationCenterPresenter.this.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            // The list is scrolled to its first item each time a sync actually starts.
            view.scrollToTop();
        }
    }

    /**
     * Registers four sync-event handlers, each built around this presenter. It must be paired with
     * clearing subscriptions, as onResume and onPause do, or a second call would register every
     * handler twice.
     */
    public final void subscribeToSyncBus() {
        SyncFinishedListener syncFinishedListener = new SyncFinishedListener(this);
        CompositeSubscription compositeSubscription = NotificationCenterPresenter.this.subscriptions;
        SyncEvents bus = NotificationCenterPresenter.this.syncBus;
        if (bus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        }

        SyncListener listener = (SyncListener) syncFinishedListener;
        Subscription subscription = SyncEvents.subscribeSyncFinished(listener);
        compositeSubscription.add(subscription);
        compositeSubscription = NotificationCenterPresenter.this.subscriptions;
        bus = NotificationCenterPresenter.this.syncBus;
        if (bus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        }

        CoachClientAction coachClientAction = new CoachClientAction(this);
        Action1 action = coachClientAction;
        subscription = SyncEvents.subscribeCoachClient(action);
        compositeSubscription.add(subscription);
        compositeSubscription = NotificationCenterPresenter.this.subscriptions;
        bus = NotificationCenterPresenter.this.syncBus;
        if (bus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        }

        ApiErrorAction apiErrorAction = new ApiErrorAction(this);
        action = (Action1) apiErrorAction;
        subscription = SyncEvents.subscribeApiError(action);
        compositeSubscription.add(subscription);
        compositeSubscription = NotificationCenterPresenter.this.subscriptions;
        bus = NotificationCenterPresenter.this.syncBus;
        if (bus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        }

        AllCoachClientsAction allCoachClientsAction = new AllCoachClientsAction(this);
        action = (Action1) allCoachClientsAction;
        subscription = SyncEvents.subscribeAllCoachClients(action);
        compositeSubscription.add(subscription);
    }

    @SuppressWarnings("Convert2MethodRef")
    public final void markAllNotificationsViewed() {
        Action1 logger = (BadgeCountLogger) BadgeCountLogger.instance;
        NotificationStorage dataMapper = this.notificationDataMapper;
        if (dataMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notificationDataMapper");
        }

        // The Integer this Single emits is only logged by BadgeCountLogger; the view is not
        // updated from it.
        Single<Integer> viewedCount = NotificationStorage.markAllViewed();
        Intrinsics.checkExpressionValueIsNotNull(viewedCount, "notificationDataMapper\n \u2026         .markAllViewed()");

        Subscription subscription = RxExtensionsKt.ioToMain(viewedCount).subscribe(logger, (Action1) new ErrorLoggingAction());
        subscriptions.add(subscription);
    }

    /**
     * Ends a sync round: it hides the pull-to-refresh spinner and clears syncRequested, so the
     * next pull starts a new sync.
     */
    public static final void onSyncFinished(NotificationCenterPresenter presenter) {
        NotificationCenterView view = presenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        view.hideRefreshing();
        presenter.syncRequested = false;
    }

    /**
     * Implemented by NotificationCenterActivity. showNoContent(true) means the loaded list was
     * empty.
     */
    public interface NotificationCenterView {

        void hideRefreshing();

        void showNotifications(List<? extends Notification> notifications);

        void showNoContent(boolean empty);

        void scrollToTop();
    }
}
