package velrato.android.common.structure.domain.sync.planinstance;

import com.crashlytics.android.Crashlytics;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedAction;
import velrato.android.common.structure.domain.sync.task.BaseSyncTask;

import rx.Observable;
import rx.Subscriber;
import rx.internal.util.ScalarSynchronousObservable;
import rx.schedulers.Schedulers;

/**
 * Runs the plan instance steps: pushing local deletions, posting unsynced instances, and
 * downloading from the api.
 */
public final class PlanInstanceSyncTask extends BaseSyncTask {
    public DeletedPlanInstanceSync deletedSync;
    public UnsyncedPlanInstanceSync unsyncedSync;
    public PlanInstanceDownloader downloadSync;
    public UserProfile userSettings;

    @Override
    public final Observable<Long> createSyncObservable() {
        return Observable.a(new SyncTaskOnSubscribe());
    }

    private final class SyncTaskOnSubscribe implements Observable.OnSubscribe<Long> {
        @Override
        public final void call(Subscriber<? super Long> subscriber) {
            Crashlytics.a("Run plan instance sync task");

            TimedAction<Long> timedAction = new TimedAction<Long>(subscriber, "plan instance sync task finished");
            SyncErrorHandler errorHandler = new SyncErrorHandler(subscriber);

            Observable<Long> downloadSyncConnector;
            // When the profile disables downloads, a constant 0L observable takes the download
            // step's place, so the combination below still has three sources.
            if (userSettings.isPlanInstanceDownloadDisabled()) {
                downloadSyncConnector = ScalarSynchronousObservable.create(0L);
            } else {
                downloadSyncConnector = Observable.a(downloadSync);
            }

            // Both scheduler calls use Schedulers.io(), so this call returns at once and the
            // network and database work stays off the caller's thread.
            Observable.a(
                            Observable.a(deletedSync),
                            Observable.a(unsyncedSync),
                            downloadSyncConnector
                    )
                    .b(Schedulers.io())
                    .a(Schedulers.io())
                    .a(rx.functions.Actions.a(), errorHandler, timedAction);
        }
    }
}
