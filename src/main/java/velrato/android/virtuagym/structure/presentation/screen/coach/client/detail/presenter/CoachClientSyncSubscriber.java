/*
 * Base sync listener that calls onSyncFinished only for the COACH_CLIENT sync event.
 * ReloadOnSyncListener uses it to refresh the detail screen. The untyped call casts its event to
 * SyncResult first.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter;

import velrato.android.common.structure.domain.sync.SyncListener;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncResult;

public abstract class CoachClientSyncSubscriber extends SyncListener {
    private SyncResult expectedSyncType;

    @Override
    public void call(Object syncResult) {
        this.onSyncEvent((SyncResult) syncResult);
    }

    @Override
    public final void onSyncEvent(SyncResult syncType) {
        // This is a reference comparison with the stored type. There is no null check, so a null
        // event just fails the match.
        if (syncType == this.expectedSyncType) {
            this.onSyncFinished();
        }

    }

    public CoachClientSyncSubscriber() {
        this.expectedSyncType = SyncManager.SyncType.COACH_CLIENT;
    }
}
