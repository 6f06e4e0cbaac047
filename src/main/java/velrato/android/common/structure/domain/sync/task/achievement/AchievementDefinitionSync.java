/*
 * Downloads the achievement definition list from the API and writes the whole list to the local
 * database as one insert. Both public fields must be set before a Single built on this object is
 * subscribed. The insert's result goes to SyncStartedAction under the ACHIEVEMENT_DEFINITION type,
 * and a failure in either the fetch or the insert goes to SyncErrorHandler.
 */
package velrato.android.common.structure.domain.sync.task.achievement;

import velrato.android.common.structure.domain.api.achievementdefinition.list.AchievementDefinitionListRequest;
import velrato.android.common.structure.domain.db.achievementtable.AchievementSchema;
import velrato.android.common.structure.domain.db.achievementtable.write.AchievementInsert;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncStartedAction;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public final class AchievementDefinitionSync implements Single.OnSubscribe<Long> {

    public AchievementSchema achievementDefinitionDb;
    public AchievementDefinitionListRequest achievementDefinitionApi;

    @Override
    public final void call(SingleSubscriber<? super Long> subscriber) {
        Action1<Integer> onCompleted = new SyncStartedAction(subscriber, "achievement definitions downloaded", SyncManager.SyncType.ACHIEVEMENT_DEFINITION);
        Action1<Throwable> onError = new SyncErrorHandler(subscriber);

        achievementDefinitionApi.fetchAchievementDefinitions()
                .flatMap(new DefinitionsToDbMapper())
                .subscribe(onCompleted, onError);
    }

    /**
     * The Func1 is raw, so the fetched value is cast to a List here. A value of another type
     * throws ClassCastException inside flatMap, which ends the chain through the error handler.
     */
    final class DefinitionsToDbMapper implements Func1 {
        @Override
        public final Object call(Object o) {
            List achievementDefinitions = (List) o;
            return new AchievementInsert(achievementDefinitions).query();
        }
    }
}
