/*
 * Loads local plan definitions that already carry a server plan id, are dirty and are not deleted,
 * and sends them through UpdatedPlanDefinitionUploader. Completion goes to TimedAction and errors
 * go to SyncErrorHandler.
 */
package velrato.android.common.structure.domain.sync.tasks.plandefinition;

import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.domain.db.grouping.PlanRepository;
import velrato.android.common.structure.domain.db.grouping.PlanTable;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedAction;

/**
 * The updated plan definition sync, uploading the changed plan definitions that already have a plan id.
 */
public final class UpdatedPlanDefinitionSync implements rx.Single.OnSubscribe {

    public PlanRepository planDefinitionDb;

    /**
     * Creates a new updated plan definition sync.
     */
    public UpdatedPlanDefinitionSync() {
    }

    @Override
    public void call(Object o) {
        rx.SingleSubscriber subscriber = (rx.SingleSubscriber) o;
        TimedAction timedAction = new TimedAction<>(subscriber, "user updated plan definitions synced");
        SyncErrorHandler errorAction = new SyncErrorHandler(subscriber);

        // This query differs from the one in UnsyncedPlanDefinitionSync only by isNotNull on the
        // plan id, so each dirty, undeleted row is picked by exactly one of the two. A new
        // uploader is built for each run and injects its own dependencies.
        planDefinitionDb.loadMappedPlanList(new QueryBuilder().select()
                .from(PlanTable.getTableName())
                .clause("WHERE", PlanTable.getPlanIdColumn()).isNotNull()
                .clause("AND", PlanTable.getDirtyColumn()).equalTo(1)
                .clause("AND", PlanTable.getDeletedColumn()).equalTo(0)
                .build())
                .flatMap(new UpdatedPlanDefinitionUploader())
                .subscribe(timedAction, errorAction);
    }

}
