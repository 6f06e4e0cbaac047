package velrato.android.common.structure.di.component;

import velrato.android.common.structure.data.api.ApiCall;
import velrato.android.common.structure.data.api.error.ErrorReporter;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.domain.api.plandefinition.response.PlanDefinitionApiResponseType;
import velrato.android.common.structure.domain.api.plandefinition.service.PlanDefinitionService;
import velrato.android.common.structure.domain.db.grouping.SessionDatabaseWriter;
import velrato.android.common.structure.domain.db.plan.PlanInstanceWriter;
import velrato.android.common.structure.domain.model.session.PlanMapper;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.domain.sync.SyncService;
import velrato.android.common.structure.domain.sync.tasks.plandefinition.PlanDefinitionUploader;

/**
 * Wires the sync service by hand from the app component: the sync chains come from the app
 * component, everything else is created anew on every inject call.
 */
public final class AppComponentImpl implements SyncServiceComponent {
    private AppComponent appComponent;

    // The byte parameter only tells this constructor apart from a private one.
    public AppComponentImpl(Builder builder, byte accessMarker) {
        this.appComponent = builder.appComponent;
    }

    @Override
    public final void inject(SyncService syncService) {
        syncService.syncRunner = appComponent.getSyncStateProvider();
        syncService.syncEvents = new SyncEvents();
        NetworkDetector networkDetector = new NetworkDetector();
        networkDetector.context = appComponent.getApplicationContext();
        syncService.networkChecker = networkDetector;
    }

    @Override
    public final void inject(PlanDefinitionUploader planDefinitionUploader) {
        ApiCall apiCall = new ApiCall();
        apiCall.resources = appComponent.getPresenterFactory();
        apiCall.errorHandler = new ErrorReporter();
        PlanDefinitionService planDefinitionService = new PlanDefinitionService();
        planDefinitionService.service = apiCall;
        planDefinitionService.planDefinitionSource = new PlanMapper();
        planDefinitionService.planDefinitionResponse = new PlanDefinitionApiResponseType();
        planDefinitionUploader.planDefinitionApi = planDefinitionService;
        planDefinitionUploader.planDefinitionDb = new SessionDatabaseWriter();
        planDefinitionUploader.activityDb = new PlanInstanceWriter();
    }

    /**
     * appComponent must be set before the builder goes to the component's constructor.
     */
    public static final class Builder {
        public AppComponent appComponent;

        // The byte parameter only tells this constructor apart from a private one.
        public Builder(byte accessMarker) {
        }
    }
}
