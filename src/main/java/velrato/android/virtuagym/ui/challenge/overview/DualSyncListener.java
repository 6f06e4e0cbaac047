package velrato.android.virtuagym.ui.challenge.overview;

import velrato.android.common.structure.domain.sync.SyncListener;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncResult;

/**
 * Listens for sync results. It does not perform an action until both the activity sync and the
 * body metric sync have been reported.
 */
abstract class DualSyncListener extends SyncListener {

    /**
     * These flags only ever go from false to true. Once both are set, every later result calls
     * onBothSynced again.
     */
    private boolean activitySynced;
    private boolean bodyMetricSynced;

    @Override
    public final void onSyncEvent(SyncResult syncResult) {

        if (syncResult == SyncManager.SyncType.ACTIVITY) {
            this.activitySynced = true;
        } else if (syncResult == SyncManager.SyncType.BODYMETRIC) {
            this.bodyMetricSynced = true;
        }

        // Once both BodyMetrics and Activity have synced, the action is performed
        if (activitySynced && bodyMetricSynced) {
            onBothSynced();
        }
    }

    abstract void onBothSynced();
}
