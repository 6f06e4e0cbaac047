package velrato.android.virtuagym.structure.domain.notification.sync;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedAction;
import velrato.android.common.structure.domain.sync.task.BaseSyncTask;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public final class NotificationSyncTask extends BaseSyncTask {
    public NotificationDownloader notificationDownloader;
    public DirtyNotificationsUploader dirtyUploader;

    // Uploads dirty notifications first, then downloads the current ones.
    private final class NotificationSyncOnSubscribe implements Observable.OnSubscribe {
        private NotificationSyncOnSubscribe() {
        }

        NotificationSyncOnSubscribe(byte b) {
            this();
        }

        @Override
        public final void call(Object obj) {
            Subscriber subscriber = (Subscriber) obj;
            // The success callback is an empty action, so results are dropped. Only errors and
            // completion reach the subscriber, through the error handler and the timed action.
            Observable.a(Observable.a(NotificationSyncTask.this.dirtyUploader), Observable.a(NotificationSyncTask.this.notificationDownloader)).b(Schedulers.io()).a(Schedulers.io()).a(Actions.a(), new SyncErrorHandler(subscriber), new TimedAction(subscriber, "notification sync task finished"));
        }
    }

    /**
     * Each call wraps a fresh OnSubscribe, so every subscriber starts its own upload and download.
     */
    public final Observable<Long> createObservable() {
        return Observable.a(new NotificationSyncOnSubscribe((byte) 0));
    }
}
