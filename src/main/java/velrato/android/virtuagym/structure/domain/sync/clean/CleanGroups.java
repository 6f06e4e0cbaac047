/*
 * Deletes all fit groups through the static FitGroupStorage.deleteAllFitGroups and reports success
 * through a SyncFinishedAction tagged with SyncType.GROUPS. It runs without reading the
 * groupsUseCase field.
 */
package velrato.android.virtuagym.structure.domain.sync.clean;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.clean.activity.CleanTask;
import velrato.android.common.structure.domain.sync.SyncFinishedAction;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.virtuagym.structure.domain.fitgroup.FitGroupStorage;
import rx.SingleSubscriber;
import rx.functions.Action1;

public final class CleanGroups extends CleanTask {

    public FitGroupStorage groupsUseCase;

    @Override
    public final void call(SingleSubscriber<? super Long> singleSubscriber) {
        // The label and SyncType.GROUPS go with the subscriber into the success handler.
        SyncFinishedAction action = new SyncFinishedAction(singleSubscriber, "clean groups", SyncManager.SyncType.GROUPS);
        // Errors are logged and passed on to singleSubscriber; success reaches it through action.
        FitGroupStorage.deleteAllFitGroups().subscribe(action, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Logging comes first, so the failure is recorded even if onError then throws.
                new ErrorLoggingAction().call(throwable);
                singleSubscriber.onError(throwable);
            }
        });
    }
}
