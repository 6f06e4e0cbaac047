package velrato.android.common.structure.domain.sync;

import rx.functions.Action1;

/**
 * Receives the results published through {@link SyncEvents#subscribeSyncFinished}. Made with a
 * sync type, it only hears of that type; made without one, it hears of every finished sync.
 */
public abstract class SyncListener implements Action1<Object> {
    private SyncResult syncType;

    public SyncListener() {
    }

    public SyncListener(SyncResult syncType) {
        this.syncType = syncType;
    }

    @Override
    public void call(Object syncResult) {
        onSyncEvent((SyncResult) syncResult);
    }

    public void onSyncEvent(SyncResult syncResult) {
        if (syncType == null || syncType == syncResult) {
            onSyncFinished();
        }
    }

    public abstract void onSyncFinished();
}
