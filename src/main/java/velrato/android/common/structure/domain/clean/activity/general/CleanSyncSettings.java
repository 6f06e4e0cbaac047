/*
 * Clears the user's synced settings by removing every preference key with the "usersettings."
 * prefix, then calls a SyncFinishedAction for the USER_SETTINGS sync type.
 */
package velrato.android.common.structure.domain.clean.activity.general;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.domain.clean.activity.CleanTask;
import velrato.android.common.structure.domain.sync.SyncFinishedAction;
import velrato.android.common.structure.domain.sync.SyncManager;

import rx.SingleSubscriber;

/**
 * Removes the user's synced settings (the "usersettings." preferences) and resets their sync.
 */
public final class CleanSyncSettings extends CleanTask {

    @Override
    public final void call(SingleSubscriber<? super Long> singleSubscriber) {
        SyncFinishedAction action = new SyncFinishedAction(singleSubscriber, "clean user settings", SyncManager.SyncType.USER_SETTINGS);
        BaseApplication.prefs.removePrefixedKeys("usersettings.");
        // No rows are counted here, so the action is called without a value once the keys are
        // removed.
        action.call();
    }
}
