/*
 * Runs the activity heart-rate upload as a sync task: HeartRateSyncStarter logs a crash-report
 * breadcrumb, then subscribes the given subscriber straight to UnsyncedHeartRateUploader, so its
 * result and errors pass through unchanged.
 */
package velrato.android.common.structure.domain.sync.tasks.heartrate;

import com.crashlytics.android.Crashlytics;

import velrato.android.common.structure.domain.sync.task.BaseSyncTask;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;

/**
 * Task to upload unsynced local heart rate values.
 */
public final class ActivityHeartRateSync extends BaseSyncTask {

    @Inject
    public UnsyncedHeartRateUploader uploader;

    public final class HeartRateSyncStarter implements Single.OnSubscribe {
        @Override
        public void call(Object t) {
            SingleSubscriber subscriber = (SingleSubscriber) t;
            Crashlytics.log("Run activity heart rate sync task");

            // No scheduler is set here, so the upload starts on the thread that subscribes.
            Single.create(uploader).subscribe(subscriber);
        }
    }
}
