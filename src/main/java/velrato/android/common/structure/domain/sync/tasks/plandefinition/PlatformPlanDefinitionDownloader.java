/*
 * Downloads the platform's plan definitions through a Single built from PlanDefinitionService$1
 * and hands the result to the splitter, which writes it to the database. Success reports through
 * SyncStartedAction tagged PLAN_DEFINITION, and failure goes through SyncErrorHandler.
 */
package velrato.android.common.structure.domain.sync.tasks.plandefinition;

import velrato.android.common.structure.domain.api.plandefinition.service.PlanDefinitionService;
import velrato.android.common.structure.domain.api.plandefinition.service.PlanDefinitionService$1;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncStartedAction;

/**
 * The platform plan definition downloader, getting all the plan definitions that were created by the platform.
 */
public final class PlatformPlanDefinitionDownloader implements rx.Single.OnSubscribe {

    public PlanDefinitionService planDefinitionApi;

    public PlanDefinitionSplitter planDefinitionSubscriber;

    /**
     * Creates a new platform plan definition downloader.
     */
    public PlatformPlanDefinitionDownloader() {
    }

    @Override
    public void call(Object o) {
        rx.SingleSubscriber subscriber = (rx.SingleSubscriber) o;
        SyncStartedAction syncStartedAction = new SyncStartedAction(subscriber, "platform plan definitions downloaded", SyncManager.SyncType.PLAN_DEFINITION);
        SyncErrorHandler errorAction = new SyncErrorHandler(subscriber);
        // No scheduler is set here, so the request runs on whatever thread subscribes; inside
        // PlanDefinitionSyncTask, that is the IO scheduler.
        rx.Single.create(new PlanDefinitionService$1(planDefinitionApi))
                                .flatMap(planDefinitionSubscriber)
                                .subscribe(syncStartedAction, errorAction);
    }

}
