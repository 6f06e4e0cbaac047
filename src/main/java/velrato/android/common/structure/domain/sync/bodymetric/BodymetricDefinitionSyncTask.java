/*
 * Each run logs a Crashlytics breadcrumb and wraps the injected action in a new Single, so no sync
 * work happens until that Single is subscribed, and each subscription repeats it.
 */
package velrato.android.common.structure.domain.sync.bodymetric;

import velrato.android.common.structure.domain.sync.task.BaseSyncTask;

import javax.inject.Inject;

import rx.Single;

public final class BodymetricDefinitionSyncTask extends BaseSyncTask {
    @Inject
    public BodymetricDefinitionSyncAction action;

    public final Single<Long> run() {
        com.crashlytics.android.Crashlytics.log("Run bodymetric definition sync task");
        return Single.create(this.action);
    }
}
