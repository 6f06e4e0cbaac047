/*
 * Background worker that runs one kind of data sync per intent, chosen by the intent's action, and
 * stops itself when that sync ends. onStartCommand tags each intent with its start id.
 * onHandleIntent checks throttling rules against the sync start and finish times kept in
 * preferences and in SyncManager, records a new start time, and subscribes to one syncRunner
 * Single. Its success, error or sync-complete callback records the finish time, publishes a
 * SyncEvents event and calls stopSync, which drops the subscriptions and stops the service for the
 * current start id.
 */
package velrato.android.common.structure.domain.sync;

import android.app.IntentService;
import android.content.Intent;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.di.component.AppComponent;
import velrato.android.common.structure.di.component.SyncServiceComponent;
import velrato.android.common.structure.di.component.AppComponentImpl;

import java.util.concurrent.TimeUnit;

public class SyncService extends IntentService {

    /**
     * Shared by all instances in the process; it is built on the first getComponent call and
     * reused afterwards.
     */
    private static SyncServiceComponent component;

    public SyncStateProvider syncRunner;
    public SyncEvents syncEvents;
    public NetworkDetector networkChecker;

    /**
     * Collects the Rx subscriptions made for the current intent so stopSync can drop them
     * together; clear() leaves it usable for the next intent.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    private static final String EXTRA_START_ID = "sync_service_start_id";
    /**
     * Written on the worker thread in onHandleIntent and read in stopSync, which can run from an
     * Rx callback; it stays 0 until the first intent supplies an id.
     */
    private volatile int currentStartId;

    public SyncService() {
        super("SyncService");
    }

    /**
     * Builds the component lazily from ComponentHolder.component. It throws
     * IllegalStateException if that has not been set yet.
     */
    public static SyncServiceComponent getComponent() {
        if (component == null) {
            AppComponentImpl.Builder builder = new AppComponentImpl.Builder((byte) 0);
            // The component is derived from ComponentHolder.component, so that must be set before
            // any SyncService is created.
            builder.appComponent = dagger.internal.Preconditions.checkNotNull(ComponentHolder.component);
            if (builder.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            component = new AppComponentImpl(builder, (byte) 0);
        }
        return component;
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate(); syncRunner and networkChecker are not assigned
        // anywhere else in this class, so onHandleIntent depends on it.
        getComponent().inject(this);
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Stores the start id in the intent so that onHandleIntent, which runs later on the worker
        // thread, can hand the matching id to stopSelf.
        if (intent != null) {
            intent.putExtra(EXTRA_START_ID, startId);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * An intent's action must be one of these names, because onHandleIntent resolves it with
     * SyncType.valueOf, which throws IllegalArgumentException for any other non-MAIN action.
     */
    public enum SyncType {
        AFTER_AUTHENTICATION_SYNC,
        FROM_BACKGROUND_SYNC,
        TO_BACKGROUND_SYNC,
        SETTINGS_SYNC,
        IAB_PAYMENT_SYNC,
        ACTIVITY_SYNC,
        BODYMETRIC_SYNC,
        ACHIEVEMENT_SYNC,
        NOTIFICATION_SYNC,
        SELECTED_COACH_CLIENT_SYNC,
        JOINED_GROUP_SYNC,
        FOOD_DEFINITION,
        COACH_CLIENTS_SYNC
    }

    /**
     * Unsubscribes everything for this intent, then calls stopSelf with the last start id. Android
     * honours that only if no newer start request has arrived, so queued intents still run.
     */
    final void stopSync() {
        com.crashlytics.android.Crashlytics.log("clean service");
        subscriptions.clear();
        stopSelf(currentStartId);
        com.crashlytics.android.Crashlytics.log("----------END-SYNC----------");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && !"android.intent.action.MAIN".equals(intent.getAction())) {
            currentStartId = intent.getIntExtra(EXTRA_START_ID, currentStartId);
            SyncType syncType = SyncType.valueOf(intent.getAction());
            long minimalMillisBetweenSync = 0;
            DateTime timeLastSyncFinished = SyncManager.getLastSyncTime(SyncManager.SyncType.SYNC);
            long timeSinceLastSync = System.currentTimeMillis() - timeLastSyncFinished.getMillis();
            boolean isAllowedToSync = true;

            // The label lets AFTER_AUTHENTICATION_SYNC leave the outer switch straight from the
            // inner one, skipping both the throttle and its log line.
            checkAllowedToSync:
            switch (syncType) {
                // These three types bypass the throttle, so isAllowedToSync stays true and only
                // the network check can stop them.
                case IAB_PAYMENT_SYNC:
                case SELECTED_COACH_CLIENT_SYNC:
                case COACH_CLIENTS_SYNC:
                    // these always need to sync
                    break;
                default:
                    switch (syncType) {
                        case AFTER_AUTHENTICATION_SYNC:
                            // always allowed, without logging the check
                            break checkAllowedToSync;
                        case FROM_BACKGROUND_SYNC:
                            // Example: the last full sync finished 3 minutes ago, so 180000 ms is
                            // below 300000 ms and the request is refused.
                            minimalMillisBetweenSync = TimeUnit.MINUTES.toMillis(5);
                            break;
                        case TO_BACKGROUND_SYNC:
                            // Background syncs are measured from their own finish time, which the
                            // TO_BACKGROUND_SYNC success path below records, and must be at least
                            // 2 minutes apart.
                            DateTime timeLastBackgroundSyncFinished = SyncManager.getLastSyncTime(SyncManager.SyncType.TO_BACKGROUND_SYNC);
                            timeSinceLastSync = System.currentTimeMillis() - timeLastBackgroundSyncFinished.getMillis();
                            minimalMillisBetweenSync = TimeUnit.MINUTES.toMillis(2);
                            break;
                        default:
                            break;
                    }

                    DateTime timestampLastSyncStarted = DateTime.ofMillis(BaseApplication.prefs.getLong("timestamp_last_sync_started"));
                    long longTimeElapsedSinceLastSyncStarted = System.currentTimeMillis() - timestampLastSyncStarted.getMillis();
                    // Lets a new sync start when an earlier one began at least a minute ago and
                    // its start is still later than the last recorded finish.
                    boolean hasBeenHangingForMoreThanAMinute = longTimeElapsedSinceLastSyncStarted >= TimeUnit.MINUTES.toMillis(1);

                    // All three must hold: the previous sync has finished (its start is not after
                    // the last finish) or is over a minute old, the minimum gap has passed, and
                    // auto sync is allowed. Example: a sync started 20 s ago with no later finish
                    // blocks every throttled request until it finishes or the minute passes.
                    isAllowedToSync = (timestampLastSyncStarted.getMillis() <= timeLastSyncFinished.getMillis()
                            || hasBeenHangingForMoreThanAMinute)
                            && timeSinceLastSync >= minimalMillisBetweenSync
                            && BaseApplication.isAutoSyncAllowed();

                    com.crashlytics.android.Crashlytics.log("----------ALLOWED TO SYNC: " + syncType + " " + (isAllowedToSync ? "true" : "false") + " : Last time sync started " + timestampLastSyncStarted.toString() + " : Last Time sync finished : " + timeLastSyncFinished.toString() + " : Minimal time between sync " + minimalMillisBetweenSync + "ms ---------------");
                    break;
            }

            // Refused and offline requests each publish a different SyncEvents signal before
            // stopping, and neither of them records a start time.
            if (!isAllowedToSync) {
                SyncEvents.publishCoachClient();
                stopSync();
                return;
            } else if (!networkChecker.isConnected()) {
                com.crashlytics.android.Crashlytics.log("no network connectivity");
                SyncEvents.publishAllCoachClients();
                stopSync();
                return;
            }

            com.crashlytics.android.Crashlytics.log("----------START-SYNC----------");

            long currentTime = DateTime.now().getMillis();
            // Recorded before any work is subscribed, so a throttled request handled right after
            // this one sees a start later than the last finish and is refused.
            BaseApplication.prefs.setLong("timestamp_last_sync_started", currentTime);

            // A publishSyncComplete from elsewhere ends this run early by recording the finish
            // time and stopping; the clear() in stopSync also removes this listener.
            subscriptions.add(SyncEvents.subscribeSyncComplete(new rx.functions.Action1<Void>() {
                @Override
                public final void call(Void aVoid) {
                    com.crashlytics.android.Crashlytics.log("cancel sync");
                    SyncManager.setLastSyncTime(SyncManager.SyncType.SYNC, DateTime.now());
                    stopSync();
                }
            }));

            // Each type subscribes one syncRunner Single with a success callback and
            // createErrorHandler, and each of those callbacks ends in stopSync.
            switch (syncType) {
                case AFTER_AUTHENTICATION_SYNC:
                    subscriptions.add(syncRunner.getAchievementDefinitionCount().subscribe(createTotalSyncTimer(), createErrorHandler()));
                    break;
                case FROM_BACKGROUND_SYNC:
                    subscriptions.add(syncRunner.getUnsyncedActivityCount().subscribe(createApiErrorTimer(), createErrorHandler()));
                    break;
                case TO_BACKGROUND_SYNC:
                    // Records the same instant as both the full-sync and the background-sync
                    // finish time; the latter feeds the two-minute TO_BACKGROUND_SYNC gate.
                    subscriptions.add(syncRunner.getAchievementInstanceCount().subscribe(new TimedAction(null, "total background sync") {
                        @Override
                        public final void call() {
                            super.call();

                            DateTime currentTime = DateTime.now();
                            SyncManager.setLastSyncTime(SyncManager.SyncType.SYNC, currentTime);
                            SyncManager.setLastSyncTime(SyncManager.SyncType.TO_BACKGROUND_SYNC, currentTime);
                            SyncEvents.publishSyncFinished(SyncManager.SyncType.SYNC);

                            stopSync();
                        }
                    }, createErrorHandler()));
                    break;
                case SETTINGS_SYNC:
                    subscriptions.add(syncRunner.getActivityCount().subscribe(createApiErrorTimer(), createErrorHandler()));
                    break;
                case IAB_PAYMENT_SYNC:
                    subscriptions.add(syncRunner.getLastActivitySyncTime().subscribe(createTotalSyncTimer(), createErrorHandler()));
                    break;
                case ACTIVITY_SYNC:
                    subscriptions.add(syncRunner.getDeletedActivityCount().subscribe(createTotalSyncTimer(), createErrorHandler()));
                    break;
                case BODYMETRIC_SYNC:
                    subscriptions.add(syncRunner.getForceInsertedActivityCount().subscribe(createTotalSyncTimer(), createErrorHandler()));
                    break;
                case ACHIEVEMENT_SYNC:
                    subscriptions.add(syncRunner.getLastAchievementSyncTime().subscribe(createTotalSyncTimer(), createErrorHandler()));
                    break;
                case NOTIFICATION_SYNC:
                    subscriptions.add(syncRunner.getLastDeletedSyncTime().subscribe(createTotalSyncTimer(), createErrorHandler()));
                    break;
                case SELECTED_COACH_CLIENT_SYNC:
                    // The coach client types publish their own finish kinds, COACH_CLIENT and
                    // ALL_COACH_CLIENTS, instead of SYNC.
                    subscriptions.add(syncRunner.getSettingsCount().subscribe(new TimedAction(null, "total time") {
                        @Override
                        public final void call() {
                            super.call();
                            SyncManager.setLastSyncTime(SyncManager.SyncType.SYNC, DateTime.now());
                            SyncEvents.publishSyncFinished(SyncManager.SyncType.COACH_CLIENT);
                            stopSync();
                        }
                    }, createErrorHandler()));
                    break;
                case FOOD_DEFINITION:
                    subscriptions.add(((rx.Single) null).subscribe(createTotalSyncTimer(), createErrorHandler()));
                    break;
                case JOINED_GROUP_SYNC:
                    subscriptions.add(syncRunner.getLastSettingsSyncTime().subscribe(createTotalSyncTimer(), createErrorHandler()));
                    break;
                case COACH_CLIENTS_SYNC:
                    subscriptions.add(syncRunner.getLastNotificationSyncTime().subscribe(new TimedAction(null, "total time") {
                        @Override
                        public final void call() {
                            super.call();
                            SyncManager.setLastSyncTime(SyncManager.SyncType.SYNC, DateTime.now());
                            SyncEvents.publishSyncFinished(SyncManager.SyncType.ALL_COACH_CLIENTS);
                            stopSync();
                        }
                    }, createErrorHandler()));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Success callback shared by most types. Its timer starts when this method is called, just
     * before subscribing, so the logged time covers the whole sync. It then records the finish
     * time, publishes a SYNC result and stops.
     */
    private rx.functions.Action1<? super Number> createTotalSyncTimer() {
        return new TimedAction("total sync time") {
            @Override
            public final void call() {
                super.call();
                SyncManager.setLastSyncTime(SyncManager.SyncType.SYNC, DateTime.now());
                SyncEvents.publishSyncFinished(SyncManager.SyncType.SYNC);
                stopSync();
            }
        };
    }

    /**
     * Like createTotalSyncTimer, but it first clears "latest_api_error", the message
     * SyncErrorHandler saves for auth and server failures.
     */
    private rx.functions.Action1<? super Number> createApiErrorTimer() {
        return new TimedAction("total sync time") {
            @Override
            public final void call() {
                super.call();
                BaseApplication.prefs.setString("latest_api_error", "");
                SyncManager.setLastSyncTime(SyncManager.SyncType.SYNC, DateTime.now());
                SyncEvents.publishSyncFinished(SyncManager.SyncType.SYNC);
                stopSync();
            }
        };
    }

    /**
     * Failures also record a finish time, so the hanging-sync rule does not block the next
     * throttled request; the error is handed to SyncEvents.publishApiError listeners as an
     * ApiException.
     */
    private rx.functions.Action1 createErrorHandler() {
        return new rx.functions.Action1() {
            @Override
            public final void call(Object apiException) {
                SyncEvents.publishApiError((ApiException) apiException);
                SyncManager.setLastSyncTime(SyncManager.SyncType.SYNC, DateTime.now());
                stopSync();
            }
        };
    }
}
