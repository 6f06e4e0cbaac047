/*
 * Runs the platform plan definition download and the user plan definition sync side by side via
 * zip, on the IO scheduler, and reports to the caller once both have succeeded.
 */
package velrato.android.common.structure.domain.sync.tasks.plandefinition;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedAction;
import velrato.android.common.structure.domain.sync.task.BaseSyncTask;

import rx.schedulers.Schedulers;

/**
 * The sync task for plan definitions, running the platform download and the sync of the user's plan definitions together.
 */
public final class PlanDefinitionSyncTask extends BaseSyncTask {

    public PlatformPlanDefinitionDownloader planDefinitionDownloader;

    public PlanDefinitionSyncAll planDefinitionUploader;

    /**
     * Creates a new plan definition sync task.
     */
    public PlanDefinitionSyncTask() {
    }

    /**
     * Each subscription starts a new SyncSubscriber, so both halves run again.
     */
    public rx.Single<Long> sync() {
        return rx.Single.create(new SyncSubscriber());
    }

    private final class SyncSubscriber implements rx.Single.OnSubscribe {

        @Override
        public void call(Object o) {
            rx.SingleSubscriber subscriber = (rx.SingleSubscriber) o;
            com.crashlytics.android.Crashlytics.log("Run plan definition sync task");

            rx.functions.Action2 emptyAction = rx.functions.Actions.empty();

            // zip waits for one success from each Single. The zipper made from the empty Action2
            // returns null, so TimedAction receives null. An error from either side goes to
            // SyncErrorHandler instead.
            rx.Single.zip(rx.Single.create(planDefinitionDownloader), rx.Single.create(planDefinitionUploader), rx.functions.Actions.toFunc(emptyAction))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new TimedAction(subscriber, "plan definition sync task finished"),
                            new SyncErrorHandler(subscriber));
        }

    }

}
