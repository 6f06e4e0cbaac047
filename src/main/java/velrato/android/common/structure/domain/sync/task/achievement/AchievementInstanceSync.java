/*
 * Downloads achievement instances from the API and stores them locally with one
 * AchievementInstanceSaver call. Both public fields must be set before subscription. The saver's
 * result reaches SyncStartedAction tagged ACHIEVEMENT_INSTANCE, and any error from the load or the
 * save reaches SyncErrorHandler.
 */
package velrato.android.common.structure.domain.sync.task.achievement;

import velrato.android.common.structure.domain.api.achievementinstance.request.AchievementInstanceRequest;
import velrato.android.common.structure.domain.db.achievement.AchievementInstanceTable;
import velrato.android.common.structure.domain.db.achievement.operations.AchievementInstanceSaver;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncStartedAction;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public final class AchievementInstanceSync implements Single.OnSubscribe<Long> {

    public AchievementInstanceTable achievementInstanceDb;
    public AchievementInstanceRequest achievementInstanceApi;

    @Override
    public final void call(SingleSubscriber<? super Long> subscriber) {
        Action1<Integer> onCompleted = new SyncStartedAction(subscriber, "achievement instances downloaded", SyncManager.SyncType.ACHIEVEMENT_INSTANCE);
        Action1<Throwable> onError = new SyncErrorHandler(subscriber);

        achievementInstanceApi.loadInstances()
                .flatMap(new InstancesToDbMapper())
                .subscribe(onCompleted, onError);
    }

    /**
     * The Func1 is raw, so the loaded value is cast to a List. The saver's Single is what flatMap
     * waits on before the completion action runs.
     */
    final class InstancesToDbMapper implements Func1 {
        @Override
        public final Object call(Object o) {
            List achievementInstances = (List) o;
            return new AchievementInstanceSaver(achievementInstances).query();
        }
    }
}
