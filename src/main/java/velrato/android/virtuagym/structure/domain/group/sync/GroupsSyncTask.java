/*
 * SyncOnSubscribe runs the enclosing task's downloader as a Single and reports its outcome to its
 * own subscriber.
 */
package velrato.android.virtuagym.structure.domain.group.sync;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.TimedAction;
import velrato.android.common.structure.domain.sync.task.BaseSyncTask;

import rx.Single;
import rx.SingleSubscriber;

public final class GroupsSyncTask extends BaseSyncTask {
    public GroupsDownloader downloader;
    public SyncEvents sync;

    public final class SyncOnSubscribe implements Single.OnSubscribe {
        private SyncOnSubscribe() {
        }

        public SyncOnSubscribe(byte b) {
            this();
        }

        @Override
        public final void call(Object obj) {
            SingleSubscriber subscriber = (SingleSubscriber) obj;
            // On success, the GROUPS sync-finished event is published before the superclass call
            // runs with the subscriber.
            TimedAction timedAction = new TimedAction<Long>(subscriber, "joined groups sync task finished") {
                @Override
                public final void call() {
                    SyncEvents.publishSyncFinished(SyncManager.SyncType.GROUPS);
                    super.call();
                }
            };
            SyncErrorHandler syncErrorHandler = new SyncErrorHandler(subscriber);
            // Single.create wraps the downloader on each run, so each subscription starts a fresh
            // download. The downloader field must be set before then.
            Single downloadObservable = Single.create(GroupsSyncTask.this.downloader);
            downloadObservable.subscribe(timedAction, syncErrorHandler);
        }
    }
}
