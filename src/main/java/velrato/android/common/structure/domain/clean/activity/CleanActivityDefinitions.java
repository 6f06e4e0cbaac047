/*
 * Deletes all stored activity definitions and resets their sync markers. call subscribes to
 * ActivityDefinitionCleaner.cleanAll. On success it resets the last-sync time for the three
 * activity-definition sync types, then runs TimedAction's own call, which holds the subscriber.
 */
package velrato.android.common.structure.domain.clean.activity;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionDao;
import velrato.android.common.structure.domain.db.activitydefinition.operation.ActivityDefinitionCleaner;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.TimedAction;

import rx.SingleSubscriber;
import rx.functions.Action1;

public final class CleanActivityDefinitions extends CleanTask {
    public ActivityDefinitionDao database;

    @Override
    public final void call(final SingleSubscriber<? super Long> subscriber) {
        // Errors are logged and then passed on to the subscriber.
        new ActivityDefinitionCleaner().cleanAll().subscribe(new TimedAction<Long>(subscriber, "clean all activity definitions") {
            @Override
            public final void call() {
                // All three resets happen before super.call(), so they are done before the base
                // action runs for the subscriber.
                SyncManager.resetLastSync(SyncManager.SyncType.ACTIVITY_DEFINITION);
                SyncManager.resetLastSync(SyncManager.SyncType.ACTIVITY_DEFINITION_CLUB);
                SyncManager.resetLastSync(SyncManager.SyncType.ACTIVITY_DEFINITION_MINE);
                super.call();
            }
        }, new Action1<Throwable>() {
            @Override
            public final void call(Throwable throwable) {
                new ErrorLoggingAction().call(throwable);
                subscriber.onError(throwable);
            }
        });
    }
}
