/*
 * Loads shared club activity definitions from the service and passes them to the injected store,
 * reporting completion as ACTIVITY_DEFINITION_CLUB.
 */
package velrato.android.common.structure.domain.sync.club;

import velrato.android.common.structure.domain.api.activitydefinition.service.ActivityDefinitionService;
import velrato.android.common.structure.domain.db.activitydefinition.impl.ActivityDefinitionStore;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncStartedAction;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;

public final class ActivityDefinitionClubSyncAction implements Single.OnSubscribe {
    @Inject
    public ActivityDefinitionStore dbStore;
    @Inject
    public ActivityDefinitionService api;
    public ActivityDefinitionClubSyncAction() {
    }

    @Override
    public final void call(Object subscriber) {
        SingleSubscriber t = (SingleSubscriber) subscriber;
        SyncStartedAction observer = new SyncStartedAction(t, "club activity definitions sync task finished", SyncManager.SyncType.ACTIVITY_DEFINITION_CLUB);
        SyncErrorHandler errorHandler = new SyncErrorHandler(t);
        // The store acts as the flatMap function, so the Single it returns for the loaded
        // definitions decides what the observer receives. Errors from the load or the store both
        // go to errorHandler.
        this.api.loadSharedDefinitions().flatMap(this.dbStore).subscribe(observer, errorHandler);
    }
}
