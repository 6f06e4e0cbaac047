package velrato.android.common.structure.di.component;

import velrato.android.common.structure.domain.sync.SyncService;
import velrato.android.common.structure.domain.sync.tasks.plandefinition.PlanDefinitionUploader;

/**
 * Injects the sync service and the parts of the sync that it creates itself.
 */
public interface SyncServiceComponent {
    void inject(SyncService syncService);

    void inject(PlanDefinitionUploader planDefinitionUploader);
}
