package velrato.android.virtuagym.structure.domain.group.sync;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.TimedAction;
import velrato.android.common.structure.domain.sync.task.BaseSyncTask;

import rx.Observable;
import rx.Subscriber;

/**
 * Sync task for joined groups that wraps the downloader and announces when the groups sync ends.
 */
public final class GroupsSyncTask extends BaseSyncTask {
    public GroupsDownloader downloader;
    public SyncEvents sync;

    public final class SyncOnSubscribe implements Observable.OnSubscribe {
        private SyncOnSubscribe() {
        }

        public SyncOnSubscribe(byte b) {
            this();
        }

        @Override
        public final void call(Object obj) {
            Subscriber subscriber = (Subscriber) obj;
            // The label names the whole task, not the downloader's own "joined groups downloaded"
            // step.
            TimedAction timedAction = new TimedAction<Long>(subscriber, "joined groups sync task finished") {
                @Override
                public final void onComplete() {
                    // The finished event is published before super.onComplete, so listeners hear
                    // it before the subscriber sees completion.
                    SyncEvents.publishSyncFinished(SyncManager.SyncType.GROUPS);
                    super.onComplete();
                }
            };
            SyncErrorHandler syncErrorHandler = new SyncErrorHandler(subscriber);
            Observable downloadObservable = Observable.a(GroupsSyncTask.this.downloader);
            downloadObservable.a(timedAction, syncErrorHandler);
        }
    }
}
