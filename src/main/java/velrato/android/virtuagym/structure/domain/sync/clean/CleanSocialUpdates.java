/*
 * Clears the social updates table with a fresh TableDeleteAll query. Success goes to a
 * ClearCacheTask tagged SOCIAL_UPDATES; errors are logged and then passed to the subscriber. The
 * socialUpdatesUseCase field is not read by call.
 */
package velrato.android.virtuagym.structure.domain.sync.clean;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.clean.activity.CleanTask;
import velrato.android.virtuagym.structure.domain.sync.TableDataSource;
import velrato.android.virtuagym.structure.domain.sync.impl.TableDeleteAll;
import velrato.android.virtuagym.structure.domain.sync.cache.ClearCacheTask;
import velrato.android.virtuagym.structure.domain.sync.cache.SyncDataType;
import rx.SingleSubscriber;
import rx.functions.Action1;

public final class CleanSocialUpdates extends CleanTask {

    public TableDataSource socialUpdatesUseCase;

    @Override
    public final void call(SingleSubscriber<? super Long> singleSubscriber) {
        // Built on each call, so each run has its own handler bound to this subscriber.
        ClearCacheTask clearSocialUpdatesTask = new ClearCacheTask(singleSubscriber, "clean social updates", SyncDataType.SyncKind.SOCIAL_UPDATES);
        // A new delete action on each call; nothing from the instance is passed in, so every
        // CleanSocialUpdates runs the same delete.
        TableDeleteAll deleteAllAction = new TableDeleteAll();
        // Errors are logged and passed on to singleSubscriber; success reaches it through
        // clearSocialUpdatesTask.
        deleteAllAction.query().subscribe(clearSocialUpdatesTask, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                new ErrorLoggingAction().call(throwable);
                singleSubscriber.onError(throwable);
            }
        });
    }
}
