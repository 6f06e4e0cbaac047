package velrato.android.virtuagym.structure.domain.sync.clean;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.clean.activity.CleanTask;
import velrato.android.common.structure.domain.sync.SyncFinishedAction;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.virtuagym.structure.domain.fitgroup.FitGroupStorage;
import rx.SingleSubscriber;

/**
 * Deletes all fit groups through the static FitGroupStorage call and reports completion as
 * SyncType.GROUPS.
 */
public final class CleanGroups extends CleanTask {

    public FitGroupStorage groupsUseCase;

    @Override
    public final void call(SingleSubscriber<? super Long> singleSubscriber) {
        SyncFinishedAction action = new SyncFinishedAction(singleSubscriber, "clean groups", SyncManager.SyncType.GROUPS);
        // Errors reach ErrorLoggingAction, so singleSubscriber is only notified through action.
        FitGroupStorage.deleteAllFitGroups().subscribe(action, new ErrorLoggingAction());
    }
}
