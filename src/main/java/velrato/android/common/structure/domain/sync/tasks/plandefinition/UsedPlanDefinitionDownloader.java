/*
 * Downloads all plan definitions from the API, flags each one as used, and stores those that have
 * no local row with the same server id. One Single is built per plan, and ListSizeOnSubscribe
 * combines them all. Success reports through SyncStartedAction tagged PLAN_DEFINITION_USED, and
 * failure goes through SyncErrorHandler.
 */
package velrato.android.common.structure.domain.sync.tasks.plandefinition;

import velrato.android.common.structure.data.ListSizeOnSubscribe;
import velrato.android.common.structure.domain.api.plandefinition.service.PlanDefinitionService;
import velrato.android.common.structure.domain.db.grouping.PlanRepository;
import velrato.android.common.structure.domain.db.grouping.SessionDatabaseWriter;
import velrato.android.common.structure.domain.model.session.Plan;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncStartedAction;

import java.util.ArrayList;
import java.util.List;

/**
 * The used plan definition downloader, getting the plan definitions the user uses and storing the ones that are not stored locally yet.
 */
public final class UsedPlanDefinitionDownloader implements rx.Single.OnSubscribe {

    public PlanDefinitionService planDefinitionApi;

    public PlanRepository planDefinitionDb;

    public SessionDatabaseWriter planDefinitionUsedDb;

    /**
     * Creates a new used plan definition downloader.
     */
    public UsedPlanDefinitionDownloader() {
    }

    @Override
    public void call(Object o) {
        rx.SingleSubscriber subscriber = (rx.SingleSubscriber) o;
        SyncStartedAction syncStartedAction = new SyncStartedAction(subscriber, "user used plan definitions downloaded", SyncManager.SyncType.PLAN_DEFINITION_USED);
        SyncErrorHandler errorAction = new SyncErrorHandler(subscriber);
        // No scheduler is set here, so the work runs on the subscribing thread, which is the IO
        // scheduler when started from PlanDefinitionSyncAll.
        planDefinitionApi.getAllPlanDefinitions()
                        .flatMap(new UsedPlanDefinitionSaver())
                        .subscribe(syncStartedAction, errorAction);
    }

    final class UsedPlanDefinitionSaver implements rx.functions.Func1 {
        @Override
        public Object call(Object o) {
            List<Plan> plans = (List<Plan>) o;
            List observableList = new ArrayList<>();

            for (final Plan plan : plans) {
                // The flag is set on the downloaded object before any save, so a saved row carries
                // used as true.
                plan.used = true;

                observableList.add(
                        planDefinitionDb.loadPlanByPlanId(plan.serverId.longValue())
                                .flatMap(new rx.functions.Func1() {
                                    @Override
                                    public Object call(Object loaded) {
                                        Plan existing = (Plan) loaded;
                                        // A null from the lookup means there is no local row. For
                                        // server ids 5 and 6, where only 5 exists locally, plan 6
                                        // is saved and plan 5 yields a Single of 0.
                                        if (existing == null) {
                                            return SessionDatabaseWriter.saveSession(plan);
                                        }

                                        return rx.internal.util.ScalarSynchronousSingle.create(Integer.valueOf(0));
                                    }
                                }));
            }

            return rx.Single.create(new ListSizeOnSubscribe(observableList));

        }
    }

}
