/*
 * Runs the body metric sync as one Single. The steps run in a fixed order: send locally deleted
 * metrics, then upload metrics with no remote ID, then download remote metrics. Users with
 * coaching features skip the download. Completion or failure of that chain is passed to the outer
 * subscriber through TimedAction or SyncErrorHandler. A successful value then passes through a
 * mapper that publishes the sync-finished event.
 */
package velrato.android.common.structure.domain.sync.tasks.bodymetric;

import com.crashlytics.android.Crashlytics;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.TimedAction;
import velrato.android.common.structure.domain.sync.task.BaseSyncTask;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Body metric sync collates all other sync tasks related to body metric data.
 */
public final class BodyMetricSync extends BaseSyncTask {
    @Inject public UserProfile settings;
    @Inject public BodyMetricDownloader downloader;
    @Inject public UnsyncedBodyMetricUploader unsyncedUploader;
    @Inject public DeletedBodyMetricUploader deletedUploader;
    @Inject public SyncEvents syncTracker;

    public final Single<Long> runSync() {
        // Map runs only on a success value, so the finished event is published only when the chain
        // succeeds and never on error.
        return Single.create(new BodyMetricSyncStarter()).map(new SyncCompletionMapper());
    }

    private final class BodyMetricSyncStarter implements Single.OnSubscribe {
        @Override
        public void call(Object o) {
            SingleSubscriber t = (SingleSubscriber) o;
            Crashlytics.log("Run bodymetric sync task");

            Single<Long> downloadObservable;
            // For coaching users a ready-made 0L stands in for the download, which keeps the
            // concat at three sources and skips the remote fetch.
            if (settings.hasCoachingFeatures()) {
                downloadObservable = Single.just(0L);
            } else {
                downloadObservable = Single.create(downloader);
            }

            // Concat subscribes to each source only after the previous one completes, so deletions
            // reach the server before new uploads, and both finish before the download; an error
            // in any source stops the rest.
            Single.concat(
                    Single.create(deletedUploader),
                    Single.create(unsyncedUploader),
                    downloadObservable
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(Actions.empty(), new SyncErrorHandler(t), new TimedAction(t, "bodymetric sync task finished"));
        }
    }

    private final class SyncCompletionMapper implements Func1 {
        @Override
        public Object call(Object t) {
            SyncEvents.publishSyncFinished(SyncManager.SyncType.BODYMETRIC);

            return t;
        }
    }
}
