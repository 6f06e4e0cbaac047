/*
 * Fetches plan instances from the api and mirrors them into the local table: those the server
 * marks deleted are removed locally by plan_inst_id, and all others are inserted through
 * PlanInstanceWriter. PlanInstancePartitioner splits the fetched list and wraps both writes in a
 * ListSizeOnSubscribe, whose Long result reaches a SyncStartedAction tagged with the PLAN_INSTANCE
 * sync type. Errors from the fetch or from the writes go to a SyncErrorHandler on the same
 * subscriber.
 */
package velrato.android.common.structure.domain.sync.planinstance;

import android.support.annotation.NonNull;

import velrato.android.common.structure.data.ListSizeOnSubscribe;
import velrato.android.common.structure.domain.api.planinstance.repository.PlanInstanceRepository;
import velrato.android.common.structure.domain.db.plan.PlanInstanceWriter;
import velrato.android.common.structure.domain.db.plan.instance.DeletePlanInstanceByPlanInstId;
import velrato.android.common.structure.domain.model.planinstance.PlanInstance;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncStartedAction;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class PlanInstanceDownloader implements Single.OnSubscribe<Long> {
    public PlanInstanceWriter planInstanceDb;
    public PlanInstanceRepository planInstanceApi;

    @Override
    public void call(SingleSubscriber<? super Long> subscriber) {
        Action1<Long> downloadSubscriber = createDownloadSubscriber(subscriber);
        SyncErrorHandler syncErrorHandler = new SyncErrorHandler(subscriber);
        getPlanInstances()
                .flatMap(new PlanInstancePartitioner())
                .subscribe(downloadSubscriber, syncErrorHandler);
    }

    /**
     * The method is public and the class is not final, so a subclass can override where the
     * instances come from while keeping the partition and write steps.
     */
    public Single<List<PlanInstance>> getPlanInstances() {
        return planInstanceApi.fetchPlanInstances();
    }

    @NonNull
    public Action1<Long> createDownloadSubscriber(SingleSubscriber<? super Long> mSubscriber) {
        return new SyncStartedAction(
                mSubscriber,
                "plan instances downloaded",
                SyncManager.SyncType.PLAN_INSTANCE
        );
    }

    private final class PlanInstancePartitioner implements Func1<List<PlanInstance>, Single<Long>> {
        @Override
        public final Single<Long> call(List<PlanInstance> planInstanceList) {
            List<PlanInstance> planInstancesToDelete = new ArrayList();
            List<PlanInstance> planInstancesToUpdate = new ArrayList();

            for (int i = 0; i < planInstanceList.size(); i++) {
                PlanInstance planInstance = planInstanceList.get(i);
                // Each instance goes to exactly one list. For example, three fetched instances
                // with one flagged deleted give one local delete and two inserts.
                if (planInstance.deleted) {
                    planInstancesToDelete.add(planInstance);
                } else {
                    planInstancesToUpdate.add(planInstance);
                }
            }

            // Both operations are created even when a list is empty, and ListSizeOnSubscribe
            // receives them together to produce the Long for the download subscriber.
            List<Single<Integer>> observables = new ArrayList<Single<Integer>>();
            observables.add(new DeletePlanInstanceByPlanInstId(planInstancesToDelete).query());
            observables.add(PlanInstanceWriter.insertInstances(planInstancesToUpdate));
            return Single.create(new ListSizeOnSubscribe(observables));
        }
    }
}
