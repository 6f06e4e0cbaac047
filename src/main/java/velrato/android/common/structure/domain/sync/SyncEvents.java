package velrato.android.common.structure.domain.sync;

import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.data.logging.CrashReporter;

import rx.l;

/***
 * Allows to receive events about the results of a background sync operation.
 */
public final class SyncEvents extends ObservableHelper {

    // Sync results
    private static final rx.f.a_2<SyncResult> syncFinishedSubject = rx.f.a_2.c();
    /**
     * Every subject in this class is static, so all publishers and subscribers in the process
     * share them.
     */
    private static final rx.f.a_2<ApiException> apiErrorSubject = rx.f.a_2.c();

    private static final rx.f.a_2<Void> allCoachClientsSubject = rx.f.a_2.c();
    private static final rx.f.a_2<Void> coachClientSubject = rx.f.a_2.c();
    private static final rx.f.a_2<Void> syncCompleteSubject = rx.f.a_2.c();

    /**
     * syncResult must be non-null, because toString is called before it is emitted.
     */
    public static void publishSyncFinished(SyncResult syncResult) {
        CrashReporter.logSanitized(syncResult.toString() + " sync finished");
        syncFinishedSubject.a(syncResult);
    }
    public static l subscribeSyncFinished(SyncListener action) {
        return subscribeWithDefaults(syncFinishedSubject, action);
    }

    // API Error
    public static void publishApiError(ApiException exception) {
        apiErrorSubject.a(exception);
    }

    public static l subscribeApiError(rx.b.b_2<ApiException> action) {
        return subscribeWithDefaults(apiErrorSubject, action);
    }

    // All coach clients sync
    public static void publishAllCoachClients() {
        // Void events carry null; only the fact that the event happened matters.
        allCoachClientsSubject.a((Void) null);
    }

    public static l subscribeAllCoachClients(rx.b.b_2<Void> action) {
        return subscribeWithDefaults(allCoachClientsSubject, action);
    }

    public static void publishCoachClient() {
        coachClientSubject.a((Void) null);
    }

    public static l subscribeCoachClient(rx.b.b_2<Void> action) {
        return subscribeWithDefaults(coachClientSubject, action);
    }

    /**
     * SyncService listens for this event and ends any running sync when it arrives.
     */
    public static void publishSyncComplete() {
        syncCompleteSubject.a((Void) null);
    }

    public static l subscribeSyncComplete(rx.b.b_2<Void> action) {
        return subscribeWithDefaults(syncCompleteSubject, action);
    }

}
