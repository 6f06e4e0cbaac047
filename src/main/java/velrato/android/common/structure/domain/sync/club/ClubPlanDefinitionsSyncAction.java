package velrato.android.common.structure.domain.sync.club;

import velrato.android.common.structure.domain.api.plandefinition.service.PlanDefinitionService$3;
import velrato.android.common.structure.domain.api.plandefinition.service.PlanDefinitionService;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncStartedAction;
import velrato.android.common.structure.domain.sync.tasks.plandefinition.PlanDefinitionSplitter;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;

/**
 * Reads plan definitions through PlanDefinitionService$3, built on the service, then hands
 * them to PlanDefinitionSplitter. The result is reported as PLAN_DEFINITION_CLUB.
 */
public final class ClubPlanDefinitionsSyncAction implements Single.OnSubscribe {
    @Inject
    public PlanDefinitionService api;
    @Inject
    public PlanDefinitionSplitter planDefinitionDb;
    public ClubPlanDefinitionsSyncAction() {
    }

    @Override
    public final void call(Object subscriber) {
        SingleSubscriber t = (SingleSubscriber) subscriber;
        SyncStartedAction observer = new SyncStartedAction(t, "club plan definitions sync task finished", SyncManager.SyncType.PLAN_DEFINITION_CLUB);
        SyncErrorHandler errorHandler = new SyncErrorHandler(t);
        // A new PlanDefinitionService$3 is created on every call, so runs do not share an
        // instance.
        Single.create(new PlanDefinitionService$3(this.api)).flatMap(this.planDefinitionDb).subscribe(observer, errorHandler);
    }
}
