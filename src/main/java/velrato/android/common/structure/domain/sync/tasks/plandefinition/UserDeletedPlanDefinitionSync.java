/*
 * Finds local plan definitions that are both marked deleted and dirty, sends a delete request for
 * each, and removes each local row once its request has succeeded. PlanDefinitionService.merge
 * combines the per-plan Singles. Completion goes to TimedAction, and any failure goes to
 * SyncErrorHandler.
 */
package velrato.android.common.structure.domain.sync.tasks.plandefinition;

import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.domain.api.plandefinition.service.PlanDefinitionService;
import velrato.android.common.structure.domain.db.grouping.PlanRepository;
import velrato.android.common.structure.domain.db.grouping.PlanTable;
import velrato.android.common.structure.domain.db.grouping.SessionDatabaseWriter;
import velrato.android.common.structure.domain.model.session.Plan;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedAction;

import java.util.ArrayList;
import java.util.List;

/**
 * The user deleted plan definition sync, deleting all the plan definitions that were deleted by the user locally.
 */
public final class UserDeletedPlanDefinitionSync implements rx.Single.OnSubscribe {

    public PlanRepository planDefinitionDb;

    public PlanDefinitionService planDefinitionApi;

    public SessionDatabaseWriter planDefinitionUsedDb;

    /**
     * Creates a new user deleted plan definition sync.
     */
    public UserDeletedPlanDefinitionSync() {
    }

    @Override
    public void call(Object o) {
        rx.SingleSubscriber subscriber = (rx.SingleSubscriber) o;
        TimedAction timedAction = new TimedAction<>(subscriber, "user deleted plan definitions deleted");
        SyncErrorHandler errorAction = new SyncErrorHandler(subscriber);

        // Rows with deleted 1 and dirty 1 are selected regardless of plan id; a deleted row with
        // dirty 0 is left out.
        planDefinitionDb.loadPlanList(new QueryBuilder().select()
                        .from(PlanTable.getTableName())
                        .clause("WHERE", PlanTable.getDeletedColumn()).equalTo(1)
                        .clause("AND", PlanTable.getDirtyColumn()).equalTo(1)
                        .build())
                        .flatMap(new DeletedPlanDefinitionsMapper())
                        .subscribe(timedAction, errorAction);
    }

    private final class DeletedPlanDefinitionsMapper implements rx.functions.Func1 {

        @Override
        public Object call(Object o) {
            List<Plan> plans = (List<Plan>) o;
            List observables = new ArrayList<>();

            // Each plan gets its own chain: the delete request first, then the local removal of
            // that same plan.
            for (int i = 0; i < plans.size(); i++) {
                Plan plan = plans.get(i);
                observables.add(planDefinitionApi.deletePlanDefinition(plan).flatMap(new DeletedPlanDefinitionRemover(plan)));
            }

            return PlanDefinitionService.merge(observables);
        }

        /**
         * The response value is ignored: removal runs for any value the delete request emits, and
         * is skipped only when the request errors.
         */
        private final class DeletedPlanDefinitionRemover implements rx.functions.Func1 {

            private Plan plan;

            public DeletedPlanDefinitionRemover(Plan plan) {
                this.plan = plan;
            }

            @Override
            public Object call(Object o) {
                return SessionDatabaseWriter.removeSession(plan);
            }

        }

    }

}
