/*
 * Clears local club data: it deletes every club row and every club feature, zips the two
 * deleted-row counts into one sum and hands it to a SyncFinishedAction for the CLUB sync type. A
 * failure of either delete is logged and passed on to the subscriber.
 */
package velrato.android.common.structure.domain.clean.activity.clubsync;

import velrato.android.common.structure.data.db.operations.CountTransaction;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.clean.activity.CleanTask;
import velrato.android.common.structure.domain.db.club.ClubColumns;
import velrato.android.common.structure.domain.db.clubfeature.impl.ClubFeatureDeleteAll;
import velrato.android.common.structure.domain.sync.SyncFinishedAction;
import velrato.android.common.structure.domain.sync.SyncManager;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Func2;

/**
 * Deletes the stored clubs and their feature flags and resets the club sync.
 */
public final class CleanClubSyncB extends CleanTask {

    @Override
    public final void call(SingleSubscriber<? super Long> singleSubscriber) {
        SyncFinishedAction action = new SyncFinishedAction(singleSubscriber, "clean clubs", SyncManager.SyncType.CLUB);
        CountTransaction deleteClubs = new CountTransaction() {
            @Override
            public int count() {
                // A null where clause makes SQLiteDatabase delete every row and return how many it
                // removed.
                return database.delete(ClubColumns.getTableName(), null, null);
            }
        };
        Single.zip(deleteClubs.query(), new ClubFeatureDeleteAll().query(), new Func2<Integer, Integer, Integer>() {
            @Override
            public Integer call(Integer clubs, Integer features) {
                // Example: 3 clubs and 5 features deleted give 8.
                return clubs + features;
            }
        }).subscribe(action, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                new ErrorLoggingAction().call(throwable);
                // Forwarded after logging so the subscriber ends with the error instead of waiting
                // for a count.
                singleSubscriber.onError(throwable);
            }
        });
    }
}
