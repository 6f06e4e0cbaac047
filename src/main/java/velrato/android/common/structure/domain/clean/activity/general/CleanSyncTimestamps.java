/*
 * Clears every stored last-sync time from three separate stores: each SyncManager sync type, each
 * SyncDataType kind's key on the application, and each SyncTimestampHelper data type; then it
 * calls a TimedAction.
 */
package velrato.android.common.structure.domain.clean.activity.general;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.domain.clean.activity.CleanTask;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.TimedAction;
import velrato.android.virtuagym.structure.domain.sync.cache.SyncDataType;
import velrato.android.virtuagym.structure.domain.sync.cache.task.SyncTimestampHelper;

import rx.SingleSubscriber;

/**
 * Forgets every last-sync time (the sync types, the cached lists and the coach clients' data), so
 * each sync starts from the beginning.
 */
public final class CleanSyncTimestamps extends CleanTask {

    @Override
    public final void call(SingleSubscriber<? super Long> singleSubscriber) {
        TimedAction action = new TimedAction(singleSubscriber, "clean sync timestamps");
        // values() covers every enum constant, so each one is reset without being listed here.
        for (SyncManager.SyncType syncType : SyncManager.SyncType.values()) {
            SyncManager.resetLastSync(syncType);
        }
        for (SyncDataType.SyncKind kind : SyncDataType.SyncKind.values()) {
            BaseApplication.instance.clearLastSync(kind.getKey());
        }
        for (SyncTimestampHelper.SyncDataType type : SyncTimestampHelper.SyncDataType.values()) {
            SyncTimestampHelper.resetLastSync(type);
        }
        // Called only after all three loops, with no count since nothing is deleted.
        action.call();
    }
}
