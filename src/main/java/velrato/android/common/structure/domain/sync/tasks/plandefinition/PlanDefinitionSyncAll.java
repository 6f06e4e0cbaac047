package velrato.android.common.structure.domain.sync.tasks.plandefinition;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncStartedAction;

import rx.schedulers.Schedulers;

/**
 * The synchronization action for the user's plan definitions, running the delete, upload and download actions.
 */
public final class PlanDefinitionSyncAll implements rx.i.a_2 {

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
        rx.j subscriber = (rx.j) o;
        // Every call wraps the current field values again, so the sub-syncs are rebuilt per run.
        rx.i deletedObservable = rx.i.a(deletedSync);
        rx.i unsyncedObservable = rx.i.a(unsyncedSync);
        rx.i updatedObservable = rx.i.a(updatedSync);
        rx.i userObservable = rx.i.a(userSync);
        rx.i usedObservable = rx.i.a(usedSync);

        // There are five sub-syncs: delete, upload new, upload updated, download own and download
        // used. Both scheduler calls use Schedulers.io(). Completion is reported as
        // PLAN_DEFINITION_MINE, and errors go to the subscriber's error handler.
        rx.e_2.a(rx.e_2.a(new Object[]{
                        rx.i.a(deletedObservable),
                        rx.i.a(unsyncedObservable),
                        rx.i.a(updatedObservable),
                        rx.i.a(userObservable),
                        rx.i.a(usedObservable)}))
                .b(Schedulers.io())
                .a(Schedulers.io())
                .a(rx.b.d_2.a(), new SyncErrorHandler(subscriber), new SyncStartedAction(subscriber, "user plan definitions synced", SyncManager.SyncType.PLAN_DEFINITION_MINE));
    }

}
