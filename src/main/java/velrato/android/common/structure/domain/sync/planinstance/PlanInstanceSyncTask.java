/*
 * Runs the plan instance sync as three steps in a fixed order on the io scheduler: remove
 * instances deleted locally from the api, upload instances the api has never seen, then download
 * from the api. For users with coaching features, the download is replaced by a Single that emits
 * 0. Completion is reported through a TimedAction and errors through a SyncErrorHandler.
 */
package velrato.android.common.structure.domain.sync.planinstance;

import com.crashlytics.android.Crashlytics;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedAction;
import velrato.android.common.structure.domain.sync.task.BaseSyncTask;

import rx.Single;
import rx.SingleSubscriber;
import rx.internal.util.ScalarSynchronousSingle;
import rx.schedulers.Schedulers;

public final class PlanInstanceSyncTask extends BaseSyncTask {
    public DeletedPlanInstanceSync deletedSync;
    public UnsyncedPlanInstanceSync unsyncedSync;
    public PlanInstanceDownloader downloadSync;
    public UserProfile userSettings;

    public final Single<Long> createSyncObservable() {
        return Single.create(new SyncTaskOnSubscribe());
    }

    private final class SyncTaskOnSubscribe implements Single.OnSubscribe<Long> {
        @Override
        public final void call(SingleSubscriber<? super Long> subscriber) {
            Crashlytics.log("Run plan instance sync task");

            TimedAction<Long> timedAction = new TimedAction<Long>(subscriber, "plan instance sync task finished");
            SyncErrorHandler errorHandler = new SyncErrorHandler(subscriber);

            Single<Long> downloadSyncConnector;
            if (userSettings.hasCoachingFeatures()) {
                downloadSyncConnector = ScalarSynchronousSingle.create(0L);
            } else {
                downloadSyncConnector = Single.create(downloadSync);
            }

            // concat subscribes to each Single only after the previous one has succeeded, so local
            // deletions and uploads reach the api before fetched instances are written locally; an
            // error stops the remaining steps.
            Single.concat(
                            Single.create(deletedSync),
                            Single.create(unsyncedSync),
                            downloadSyncConnector
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(rx.functions.Actions.empty(), errorHandler, timedAction);
        }
    }
}
