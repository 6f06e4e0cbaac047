/*
 * Deletes all navigation items with a new DeleteAllNavigationItems query. Success goes to a
 * SyncFinishedAction; errors are logged and then passed to the subscriber. navigationTable is not
 * read by call.
 */
package velrato.android.virtuagym.structure.domain.sync.clean.db;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.clean.activity.CleanTask;
import velrato.android.common.structure.domain.db.navigation.ClubColumns;
import velrato.android.common.structure.domain.db.navigation.operations.DeleteAllNavigationItems;
import velrato.android.common.structure.domain.sync.SyncFinishedAction;
import velrato.android.common.structure.domain.sync.SyncManager;
import rx.SingleSubscriber;
import rx.functions.Action1;

public final class CleanNavigationItems extends CleanTask {

    public ClubColumns navigationTable;

    @Override
    public final void call(SingleSubscriber<? super Long> singleSubscriber) {
        // CLUB_APP_SETTINGS again, shared with CleanCustomHomeScreenSettings; changing it here
        // alone would put the two cleans under different sync types.
        SyncFinishedAction action = new SyncFinishedAction(singleSubscriber, "clean navigation items", SyncManager.SyncType.CLUB_APP_SETTINGS);
        DeleteAllNavigationItems deleteNavigationItems = new DeleteAllNavigationItems();
        // Errors are logged and passed on to singleSubscriber; success reaches it through action.
        deleteNavigationItems.query().subscribe(action, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Logged before onError, so the failure is recorded first.
                new ErrorLoggingAction().call(throwable);
                singleSubscriber.onError(throwable);
            }
        });
    }
}
