package velrato.android.virtuagym.structure.domain.coachsync.clientsync;

import com.crashlytics.android.Crashlytics;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedAction;
import velrato.android.common.structure.domain.sync.task.BaseSyncTask;

import rx.b.d_2;
import rx.c.e.h;
import rx.i;
import rx.j;
import rx.schedulers.Schedulers;

public final class CoachClientSyncTask extends BaseSyncTask {

    public UserProfile accountStatus;
    public CoachClientsDownloadTask downloadTask;
    /**
     * bookingSync holds an UnsyncedCoachClientsTask and unsyncedTask an UpdatedCoachClientsTask;
     * the field names do not match the types.
     */
    public UnsyncedCoachClientsTask bookingSync;
    public UpdatedCoachClientsTask unsyncedTask;

    public final i<Long> startSync() {
        Crashlytics.log("Run CoachClientSyncTask");
        // This is checked on every call, so the result follows the current account state.
        if (accountStatus.isCoach()) {
            return i.a(new CoachClientSyncAction());
        } else {
            return h.a(0L);
        }
    }

    private final class CoachClientSyncAction implements i.a_2 {

        @Override
        public final void call(Object o) {
            j singleSubscriber = (j) o;
            TimedAction timedAction = new TimedAction<>(singleSubscriber, "coach client sync task finished");

            // Runs the unsynced, updated and download tasks; completion is reported through timedAction.
            i.a(i.a(bookingSync), i.a(unsyncedTask), i.a(downloadTask))
                    .b(Schedulers.io())
                    .a(Schedulers.io())
                    .a(d_2.a(), new SyncErrorHandler(singleSubscriber), timedAction);
        }
    }
}
