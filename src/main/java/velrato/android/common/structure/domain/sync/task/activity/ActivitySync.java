/*
 * Runs the full activity sync as four ordered steps on the io scheduler. First local deletions are
 * pushed, then locally created activities are uploaded, then remote activities are brought down,
 * and last PendingSyncState runs. The download step is chosen on each run from the user's coaching
 * features and the last ACTIVITY sync time. An error in any step goes to SyncErrorHandler and
 * stops the steps after it.
 */
package velrato.android.common.structure.domain.sync.task.activity;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.TimedAction;
import velrato.android.common.structure.domain.sync.task.BaseSyncTask;

import com.crashlytics.android.Crashlytics;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousSingle;
import rx.schedulers.Schedulers;

public final class ActivitySync extends BaseSyncTask {

    public SyncEvents syncStatus;
    public UserProfile user;
    public DeletedActivitiesSync deletedActivitiesSync;
    public UnsyncedActivitiesSync unsyncedActivitiesSync;
    public ActivityDownloadSync downloadActivitiesSync;
    public ActivityForceInsertSync forceInsertActivitiesSync;
    public ActivityInstanceWriter activityDb;
    public PendingSyncState pendingSyncState;

    /**
     * The combined task is wrapped with ActivitySyncMarker, which publishes that the ACTIVITY sync finished
     * and returns its input unchanged.
     */
    public final Single<Long> sync() {
        return Single.create(new ActivitySyncTask())
                .map(new ActivitySyncMarker());
    }

    private final class ActivitySyncTask implements Single.OnSubscribe<Long> {

        private ActivitySyncTask() {
        }

        @Override
        public final void call(SingleSubscriber<? super Long> subscriber) {
            Crashlytics.log("Run activity sync task");

            // The default download path reconciles remote activities with the local rows.
            Single<Long> downloadTask = Single.create(downloadActivitiesSync);

            // Users with coaching features skip the download, and that step just emits 0. A last
            // ACTIVITY sync time of 0 ms is taken as meaning no earlier sync, so the table is
            // rebuilt instead of reconciled.
            if (user.hasCoachingFeatures()) {
                downloadTask = ScalarSynchronousSingle.create(0L);
            } else if (SyncManager.getLastSyncTime(SyncManager.SyncType.ACTIVITY).getMillis() == 0L) {
                // Clear the local activities, then force insert the remote ones
                downloadTask = activityDb.deleteAll()
                                        .flatMap(new ForceInsertLoader());
            }

            // concat subscribes to each step only after the previous one emits. Local deletions
            // and new activities therefore reach the server before anything is downloaded, and
            // PendingSyncState runs last. The values of the individual steps are dropped, and
            // TimedAction completes the subscriber once all four steps are done.
            Single.concat(
                    Single.create(deletedActivitiesSync),
                    Single.create(unsyncedActivitiesSync),
                    downloadTask,
                    Single.create(pendingSyncState))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(Actions.empty(), new SyncErrorHandler(subscriber), new TimedAction<Long>(subscriber, "activity sync task finished"));
        }
    }

    /**
     * Ignores the count from deleteAll and creates the force-insert Single only after the clear
     * has emitted, so the insert never overlaps the delete.
     */
    final class ForceInsertLoader implements Func1<Integer, Single<Long>> {
        @Override
        public Single<Long> call(Integer unused) {
            return Single.create(forceInsertActivitiesSync);
        }
    }

    private final class ActivitySyncMarker implements Func1<Long, Long> {

        @Override
        public final Long call(Long activityCount) {
            SyncEvents.publishSyncFinished(SyncManager.SyncType.ACTIVITY);
            return activityCount;
        }
    }
}
