/*
 * Runs the achievement definition download and then the achievement instance download as one task
 * on the io scheduler. The caller's subscriber completes when both have finished. Single.concat
 * subscribes to the instance Single only after the definition Single emits, so definitions are
 * stored before instances are fetched.
 */
package velrato.android.common.structure.domain.sync.task.achievement;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedAction;
import velrato.android.common.structure.domain.sync.task.BaseSyncTask;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public final class AchievementSync extends BaseSyncTask {

    public AchievementDefinitionSync achievementDefinitionSync;
    public AchievementInstanceSync achievementInstanceSync;

    public final Single<Long> sync() {
        return Single.create(new SyncSubscriber());
    }

    private final class SyncSubscriber implements Single.OnSubscribe<Long> {

        private SyncSubscriber() {
        }

        @Override
        public final void call(SingleSubscriber<? super Long> subscriber) {
            // Values emitted by each step are discarded. Only completion, through TimedAction, or
            // the first error, through SyncErrorHandler, reaches the subscriber.
            Action1<Long> onCompleted = Actions.empty();
            Action1<Throwable> onError = new SyncErrorHandler(subscriber);
            TimedAction<Long> onDone = new TimedAction<>(subscriber, "achievement sync task finished");

            Single.concat(Single.create(achievementDefinitionSync), Single.create(achievementInstanceSync))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(onCompleted, onError, onDone);
        }
    }
}
