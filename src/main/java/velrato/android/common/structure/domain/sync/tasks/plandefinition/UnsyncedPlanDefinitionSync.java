/*
 * Loads local plan definitions that have no server plan id, are marked dirty and are not deleted,
 * and uploads them with a fresh PlanDefinitionUploader. Completion goes to TimedAction and errors
 * go to SyncErrorHandler.
 */
package velrato.android.common.structure.domain.sync.tasks.plandefinition;

import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.domain.db.grouping.PlanRepository;
import velrato.android.common.structure.domain.db.grouping.PlanTable;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedAction;

/**
 * The unsynced plan definition sync, uploading the changed plan definitions that have no plan id yet.
 */
public final class UnsyncedPlanDefinitionSync implements rx.Single.OnSubscribe {

    public PlanRepository planDefinitionDb;

    /**
     * Creates a new unsynced plan definition sync.
     */
    public UnsyncedPlanDefinitionSync() {
    }

    @Override
    public void call(Object o) {
        rx.SingleSubscriber subscriber = (rx.SingleSubscriber) o;
        TimedAction timedAction = new TimedAction<>(subscriber, "user unsynced plan definitions synced");
        SyncErrorHandler errorAction = new SyncErrorHandler(subscriber);

        // A row with a null plan id, dirty 1 and deleted 0 is selected. The same row with deleted
        // 1 is left out, and a row that has a plan id goes to UpdatedPlanDefinitionSync instead.
        planDefinitionDb.loadMappedPlanList(new QueryBuilder().select()
                .from(PlanTable.getTableName())
                .clause("WHERE", PlanTable.getPlanIdColumn()).isNull()
                .clause("AND", PlanTable.getDirtyColumn()).equalTo(1)
                .clause("AND", PlanTable.getDeletedColumn()).equalTo(0)
                .build())
                .flatMap(new PlanDefinitionUploader())
                .subscribe(timedAction, errorAction);
    }

}
