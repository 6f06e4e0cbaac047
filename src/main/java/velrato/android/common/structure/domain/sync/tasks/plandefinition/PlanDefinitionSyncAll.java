/*
 * Pushes the user's local plan definition changes and then pulls remote ones, as one Single that
 * is subscribed on and observed from the IO scheduler. The five steps run strictly in order: local
 * deletions, new uploads, updated uploads, the user's own downloads, then the used downloads.
 * Completion reports through SyncStartedAction tagged PLAN_DEFINITION_MINE, and any failure goes
 * to SyncErrorHandler.
 */
package velrato.android.common.structure.domain.sync.tasks.plandefinition;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncStartedAction;

import rx.schedulers.Schedulers;

/**
 * The synchronization action for the user's plan definitions, running the delete, upload and download actions.
 */
public final class PlanDefinitionSyncAll implements rx.Single.OnSubscribe {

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
        // Every call wraps each injected step in a new Single, so each sync run subscribes to the
        // same step objects again.
        rx.Single deletedObservable = rx.Single.create(deletedSync);
        rx.Single unsyncedObservable = rx.Single.create(unsyncedSync);
        rx.Single updatedObservable = rx.Single.create(updatedSync);
        rx.Single userObservable = rx.Single.create(userSync);
        rx.Single usedObservable = rx.Single.create(usedSync);

        // concat subscribes to a step only after the one before it has succeeded; an error ends
        // the chain, so the later steps, downloads included, are skipped for that run.
        rx.Single.concat(
                        deletedObservable,
                        unsyncedObservable,
                        updatedObservable,
                        userObservable,
                        usedObservable)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(rx.functions.Actions.empty(), new SyncErrorHandler(subscriber), new SyncStartedAction(subscriber, "user plan definitions synced", SyncManager.SyncType.PLAN_DEFINITION_MINE));
    }

}
