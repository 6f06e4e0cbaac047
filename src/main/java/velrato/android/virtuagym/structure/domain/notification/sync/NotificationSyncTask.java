/*
 * createObservable wraps NotificationSyncOnSubscribe, which concatenates the dirty uploader and
 * the downloader. Local changes are therefore sent before the server's notifications are fetched
 * and applied.
 */
package velrato.android.virtuagym.structure.domain.notification.sync;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedAction;
import velrato.android.common.structure.domain.sync.task.BaseSyncTask;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public final class NotificationSyncTask extends BaseSyncTask {
    public NotificationDownloader notificationDownloader;
    public DirtyNotificationsUploader dirtyUploader;

    // Uploads dirty notifications first, then downloads the current ones.
    private final class NotificationSyncOnSubscribe implements Single.OnSubscribe {
        private NotificationSyncOnSubscribe() {
        }

        NotificationSyncOnSubscribe(byte b) {
            this();
        }

        @Override
        public final void call(Object obj) {
            SingleSubscriber subscriber = (SingleSubscriber) obj;
            // concat subscribes to the downloader only after the uploader's Single succeeds, so an
            // upload error stops the sequence before any download. The emitted values are dropped
            // by Actions.empty, and the TimedAction runs as the completion callback.
            Single.concat(Single.create(NotificationSyncTask.this.dirtyUploader), Single.create(NotificationSyncTask.this.notificationDownloader)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(Actions.empty(), new SyncErrorHandler(subscriber), new TimedAction(subscriber, "notification sync task finished"));
        }
    }

    public final Single<Long> createObservable() {
        return Single.create(new NotificationSyncOnSubscribe((byte) 0));
    }
}
