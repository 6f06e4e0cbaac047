/*
 * Static event bus for sync results. Each event kind has its own PublishSubject, a publish method
 * that pushes into it and a subscribe method that attaches a listener through
 * subscribeWithDefaults. A PublishSubject does not replay, so a listener sees only the events
 * published after it subscribes. Callers keep the returned Subscription to detach later, as
 * SyncService does. The Void channels carry no data, and their null item serves only as a signal.
 */
package velrato.android.common.structure.domain.sync;

import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.data.logging.CrashReporter;

import rx.Subscription;

/***
 * Allows to receive events about the results of a background sync operation.
 */
public final class SyncEvents extends ObservableHelper {

    // Sync results
    private static final rx.subjects.PublishSubject<SyncResult> syncFinishedSubject = rx.subjects.PublishSubject.create();
    /**
     * Carries the ApiException from a failed sync; SyncService's error handler publishes to it.
     */
    private static final rx.subjects.PublishSubject<ApiException> apiErrorSubject = rx.subjects.PublishSubject.create();

    private static final rx.subjects.PublishSubject<Void> allCoachClientsSubject = rx.subjects.PublishSubject.create();
    private static final rx.subjects.PublishSubject<Void> coachClientSubject = rx.subjects.PublishSubject.create();
    private static final rx.subjects.PublishSubject<Void> syncCompleteSubject = rx.subjects.PublishSubject.create();

    /**
     * Logs the result through CrashReporter before emitting, so the log entry exists even when
     * nobody is subscribed.
     */
    public static void publishSyncFinished(SyncResult syncResult) {
        CrashReporter.logSanitized(syncResult.toString() + " sync finished");
        syncFinishedSubject.onNext(syncResult);
    }
    public static Subscription subscribeSyncFinished(SyncListener action) {
        return subscribeWithDefaults(syncFinishedSubject, action);
    }

    // API Error
    public static void publishApiError(ApiException exception) {
        apiErrorSubject.onNext(exception);
    }

    public static Subscription subscribeApiError(rx.functions.Action1<ApiException> action) {
        return subscribeWithDefaults(apiErrorSubject, action);
    }

    // All coach clients sync
    public static void publishAllCoachClients() {
        // The cast selects onNext(Void); null is the only value a Void subject can emit.
        allCoachClientsSubject.onNext((Void) null);
    }

    public static Subscription subscribeAllCoachClients(rx.functions.Action1<Void> action) {
        return subscribeWithDefaults(allCoachClientsSubject, action);
    }

    public static void publishCoachClient() {
        coachClientSubject.onNext((Void) null);
    }

    public static Subscription subscribeCoachClient(rx.functions.Action1<Void> action) {
        return subscribeWithDefaults(coachClientSubject, action);
    }

    public static void publishSyncComplete() {
        syncCompleteSubject.onNext((Void) null);
    }

    public static Subscription subscribeSyncComplete(rx.functions.Action1<Void> action) {
        return subscribeWithDefaults(syncCompleteSubject, action);
    }

}
