/*
 * Runs the coach client sync: startSync returns a Single of 0L for non-coach accounts, and for
 * coaches a Single that, when subscribed, runs three client tasks in a fixed order on io threads.
 * Results are discarded, an error goes to SyncErrorHandler, and completion is signalled through
 * TimedAction.
 */
package velrato.android.virtuagym.structure.domain.coachsync.clientsync;

import com.crashlytics.android.Crashlytics;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedAction;
import velrato.android.common.structure.domain.sync.task.BaseSyncTask;

import rx.functions.Actions;
import rx.internal.util.ScalarSynchronousSingle;
import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

public final class CoachClientSyncTask extends BaseSyncTask {

    public UserProfile accountStatus;
    public CoachClientsDownloadTask downloadTask;
    public UnsyncedCoachClientsTask bookingSync;
    public UpdatedCoachClientsTask unsyncedTask;

    public final Single<Long> startSync() {
        // Logged whenever startSync is called, for coaches and non-coaches alike, even if the
        // returned Single is never subscribed.
        Crashlytics.log("Run CoachClientSyncTask");
        if (accountStatus.isCoach()) {
            return Single.create(new CoachClientSyncAction());
        } else {
            return ScalarSynchronousSingle.create(0L);
        }
    }

    /**
     * Inner class, so each subscription reads the three task fields of the enclosing instance at
     * that moment.
     */
    private final class CoachClientSyncAction implements Single.OnSubscribe {

        @Override
        public final void call(Object o) {
            SingleSubscriber singleSubscriber = (SingleSubscriber) o;
            // Single.concat subscribes each task only after the one before succeeds, so the upload
            // of unsynced clients and the sending of edits finish before the download and merge
            // begin; an error stops the remaining tasks.
            TimedAction timedAction = new TimedAction<>(singleSubscriber, "coach client sync task finished");

            // Runs the unsynced, updated and download tasks; completion is reported through timedAction.
            Single.concat(Single.create(bookingSync), Single.create(unsyncedTask), Single.create(downloadTask))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(Actions.empty(), new SyncErrorHandler(singleSubscriber), timedAction);
        }
    }
}
