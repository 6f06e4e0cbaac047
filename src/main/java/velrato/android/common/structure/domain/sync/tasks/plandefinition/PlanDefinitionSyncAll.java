package velrato.android.common.structure.domain.sync.tasks.plandefinition;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncStartedAction;

import rx.schedulers.Schedulers;

/**
 * The synchronization action for the user's plan definitions, running the delete, upload and download actions.
 */
public final class PlanDefinitionSyncAll implements rx.Single.OnSubscribe {

    /**
     * The constructor leaves all five fields null; each must be set before call() runs.
     */
    public UserDeletedPlanDefinitionSync deletedSync;

    public UnsyncedPlanDefinitionSync unsyncedSync;

    public UpdatedPlanDefinitionSync updatedSync;

    public UserPlanDefinitionDownloader userSync;

    public UsedPlanDefinitionDownloader usedSync;

    /**
     * Creates a new plan definition sync.
     */
    public PlanDefinitionSyncAll() {
    }

    @Override
    public void call(Object o) {
        rx.SingleSubscriber subscriber = (rx.SingleSubscriber) o;
        // Every call wraps the current field values again, so the sub-syncs are rebuilt per run.
        rx.Single deletedObservable = rx.Single.a(deletedSync);
        rx.Single unsyncedObservable = rx.Single.a(unsyncedSync);
        rx.Single updatedObservable = rx.Single.a(updatedSync);
        rx.Single userObservable = rx.Single.a(userSync);
        rx.Single usedObservable = rx.Single.a(usedSync);

        // There are five sub-syncs: delete, upload new, upload updated, download own and download
        // used. Both scheduler calls use Schedulers.io(). Completion is reported as
        // PLAN_DEFINITION_MINE, and errors go to the subscriber's error handler.
        rx.Observable.a(rx.Observable.a(new Object[]{
                        rx.Single.a(deletedObservable),
                        rx.Single.a(unsyncedObservable),
                        rx.Single.a(updatedObservable),
                        rx.Single.a(userObservable),
                        rx.Single.a(usedObservable)}))
                .b(Schedulers.io())
                .a(Schedulers.io())
                .a(rx.functions.Actions.a(), new SyncErrorHandler(subscriber), new SyncStartedAction(subscriber, "user plan definitions synced", SyncManager.SyncType.PLAN_DEFINITION_MINE));
    }

}
