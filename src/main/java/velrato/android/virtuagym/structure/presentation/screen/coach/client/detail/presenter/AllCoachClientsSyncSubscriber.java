/*
 * Base sync listener that calls onSyncFinished only for events matching ALL_COACH_CLIENTS;
 * subclasses supply what happens then. The untyped call casts its event to SyncResult and hands it
 * to onSyncEvent.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter;

import velrato.android.common.structure.domain.sync.SyncListener;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncResult;

import kotlin.jvm.internal.Intrinsics;

public abstract class AllCoachClientsSyncSubscriber extends SyncListener {
    private final SyncManager.SyncType expectedSyncType;

    @Override
    public void call(Object syncResult) {
        this.onSyncEvent((SyncResult) syncResult);
    }

    @Override
    public final void onSyncEvent(SyncResult syncOptions) {
        Intrinsics.checkParameterIsNotNull(syncOptions, "syncOptions");
        // This is a reference comparison: only the very object stored in the constructor triggers
        // onSyncFinished, and every other event is ignored.
        if (syncOptions == this.expectedSyncType) {
            this.onSyncFinished();
        }

    }

    public AllCoachClientsSyncSubscriber() {
        this.expectedSyncType = SyncManager.SyncType.ALL_COACH_CLIENTS;
    }
}
