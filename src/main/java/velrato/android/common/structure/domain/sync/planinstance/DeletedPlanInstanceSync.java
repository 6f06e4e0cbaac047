/*
 * Finds local plan instances that are flagged deleted, dirty and already carry a remote
 * plan_inst_id, asks the api to delete each one, and deletes the local row after that api call
 * succeeds. The loader's list flows into DeletedPlanInstanceMapper, which builds one
 * api-then-local chain per instance and combines them with PlanInstanceRepository.merge into the
 * Long the subscriber receives. Results go to a TimedAction and errors to a SyncErrorHandler, and
 * both wrap the same subscriber.
 */
package velrato.android.common.structure.domain.sync.planinstance;

import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.domain.api.planinstance.repository.PlanInstanceRepository;
import velrato.android.common.structure.domain.db.plan.PlanInstanceLoader;
import velrato.android.common.structure.domain.db.plan.PlanInstanceWriter;
import velrato.android.common.structure.domain.model.planinstance.PlanInstance;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedAction;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;

public final class DeletedPlanInstanceSync implements Single.OnSubscribe<Long> {
    public PlanInstanceLoader planInstanceDeleter;
    public PlanInstanceRepository planInstanceApi;
    public PlanInstanceWriter planInstanceDb;

    @Override
    public final void call(SingleSubscriber<? super Long> subscriber) {
        TimedAction<Long> timedAction = new TimedAction<>(subscriber, "deleted plan instances deleted");
        SyncErrorHandler errorHandler = new SyncErrorHandler(subscriber);
        // Requiring a non-null plan_inst_id limits this pass to rows the api already knows about;
        // dirty rows without one are selected by UnsyncedPlanInstanceSync instead.
        QueryBuilder.BuiltQuery query = new QueryBuilder()
                .select()
                .from("plan_instance")
                .clause("WHERE", "deleted")
                .equalTo(1)
                .clause("AND", "plan_inst_id")
                .isNotNull()
                .clause("AND", "dirty")
                .equalTo(1)
                .build();
        planInstanceDeleter.loadInstances(query)
                .flatMap(new DeletedPlanInstanceMapper())
                .subscribe(timedAction, errorHandler);
    }

    final class DeletedPlanInstanceMapper implements Func1<List<PlanInstance>, Single<Long>> {
        @Override
        public final Single<Long> call(List<PlanInstance> planInstances) {
            List<Single<Integer>> observables = new ArrayList<>();
            for (int i = 0; i < planInstances.size(); i++) {
                PlanInstance planInstance = planInstances.get(i);
                // The local delete is chained after the api delete, so if the api call fails the
                // row is left as it is and still matches the query on the next run.
                observables.add(planInstanceApi.deletePlanInstance(planInstance).flatMap(new DeletePlanInstanceAction(planInstance)));
            }

            // merge turns the per-instance Integer singles into the Single<Long> that flatMap
            // hands on to timedAction.
            return PlanInstanceRepository.merge(observables);
        }
    }

    final class DeletePlanInstanceAction implements Func1<TimestampedResponse, Single<Integer>> {
        private PlanInstance planInstance;

        public DeletePlanInstanceAction(PlanInstance planInstance1) {
            this.planInstance = planInstance1;
        }

        @Override
        public final Single<Integer> call(TimestampedResponse response) {
            // The api response is not read; only its successful arrival matters, and it triggers
            // removal of the captured instance from the local table.
            return PlanInstanceWriter.deleteInstance(planInstance);
        }
    }
}
