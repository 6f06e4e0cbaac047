/*
 * Deletes all custom home screen settings with a new HomeScreenDeleteAll query. Success is
 * reported through a SyncFinishedAction tagged CLUB_APP_SETTINGS; errors are logged and then
 * passed to the subscriber. customSettingsTable is not read by call.
 */
package velrato.android.virtuagym.structure.domain.sync.clean.db;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.clean.activity.CleanTask;
import velrato.android.common.structure.domain.db.homescreen.HomeScreenTable;
import velrato.android.common.structure.domain.db.homescreen.impl.HomeScreenDeleteAll;
import velrato.android.common.structure.domain.sync.SyncFinishedAction;
import velrato.android.common.structure.domain.sync.SyncManager;
import rx.SingleSubscriber;
import rx.functions.Action1;

public final class CleanCustomHomeScreenSettings extends CleanTask {

    public HomeScreenTable customSettingsTable;

    @Override
    public final void call(SingleSubscriber<? super Long> singleSubscriber) {
        // Uses CLUB_APP_SETTINGS, the same tag CleanNavigationItems passes, so both cleans report
        // under the one sync type that FullSync.cleanedCount also resets.
        SyncFinishedAction action = new SyncFinishedAction(singleSubscriber, "clean custom home screen settings", SyncManager.SyncType.CLUB_APP_SETTINGS);
        HomeScreenDeleteAll deleteAllAction = new HomeScreenDeleteAll();
        // Errors are logged and passed on to singleSubscriber; success reaches it through action.
        deleteAllAction.query().subscribe(action, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                new ErrorLoggingAction().call(throwable);
                singleSubscriber.onError(throwable);
            }
        });
    }
}
