/*
 * Downloads the plan definitions the user created, through a Single built from
 * PlanDefinitionService$2, and hands the list to the splitter for writing. Success goes to
 * TimedAction and errors go to SyncErrorHandler; unlike the platform downloader, it reports no
 * sync type.
 */
package velrato.android.common.structure.domain.sync.tasks.plandefinition;

import velrato.android.common.structure.domain.api.plandefinition.service.PlanDefinitionService;
import velrato.android.common.structure.domain.api.plandefinition.service.PlanDefinitionService$2;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedAction;

/**
 * The user plan definition downloader, getting all the plan definitions that were created by the user.
 */
public final class UserPlanDefinitionDownloader implements rx.Single.OnSubscribe {

    public PlanDefinitionService planDefinitionApi;

    public PlanDefinitionSplitter planDefinitionSubscriber;

    /**
     * Creates a new user plan definition downloader.
     */
    public UserPlanDefinitionDownloader() {
    }

    @Override
    public void call(Object o) {
        rx.SingleSubscriber subscriber = (rx.SingleSubscriber) o;
        TimedAction timedAction = new TimedAction<>(subscriber, "user own plan definitions downloaded");
        SyncErrorHandler errorAction = new SyncErrorHandler(subscriber);
        // Runs on the subscribing thread, which is the IO scheduler when started from
        // PlanDefinitionSyncAll.
        rx.Single.create(new PlanDefinitionService$2(planDefinitionApi))
                        .flatMap(planDefinitionSubscriber)
                        .subscribe(timedAction, errorAction);
    }

}
