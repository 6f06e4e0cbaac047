/*
 * Loads the activity definitions that have a club id and passes that list to an
 * ActivityDefinitionCollection. The collection's query Single decides the value that reaches the
 * subscriber. The chain runs the load, then flatMap, then a SyncFinishedAction tagged
 * ACTIVITY_DEFINITION_CLUB. Errors from any step are logged and then passed to the subscriber.
 */
package velrato.android.virtuagym.structure.domain.sync.clean.db;

import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.clean.activity.CleanTask;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionDao;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionRepository;
import velrato.android.common.structure.domain.db.activitydefinition.collection.ActivityDefinitionCollection;
import velrato.android.common.structure.domain.sync.SyncFinishedAction;
import velrato.android.common.structure.domain.sync.SyncManager;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Func1;

import java.util.List;

public final class CleanClubActivityDefinitions extends CleanTask {

    /**
     * Must be set before call runs, since the load below goes through it; definitionMapper is not
     * read by call.
     */
    public ActivityDefinitionRepository definitionTable;
    public ActivityDefinitionDao definitionMapper;

    @Override
    public final void call(SingleSubscriber<? super Long> singleSubscriber) {
        // Tagged ACTIVITY_DEFINITION_CLUB, a type that FullSync.cleanedCount also resets. The
        // query below keeps only rows whose club id column is not null, so definitions with no
        // club id are never loaded.
        SyncFinishedAction action = new SyncFinishedAction(singleSubscriber, "clean club activity definitions", SyncManager.SyncType.ACTIVITY_DEFINITION_CLUB);

        // Errors from the load or the mapping are logged and passed on to singleSubscriber;
        // success reaches it through action.
        definitionTable.loadActivityDefinitions(new QueryBuilder().select().clause("FROM", ActivityDefinitionTable.getTableName())
                .clause("WHERE", ActivityDefinitionTable.getClubIdColumn()).isNotNull().build())
                .flatMap(new ActivityDefinitionMapper()).subscribe(action, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                new ErrorLoggingAction().call(throwable);
                singleSubscriber.onError(throwable);
            }
        });
    }

    /**
     * Raw Func1 used by flatMap. Its argument is cast to List, so a non-list result throws
     * ClassCastException, which RxJava routes to the error handler above.
     */
    private final class ActivityDefinitionMapper implements Func1 {

        @Override
        public Object call(Object allClubActivityDefinitions) {
            // Wraps the whole loaded list, for example three club definitions, in one collection;
            // the Single from its query replaces the list in the stream.
            ActivityDefinitionCollection collection = new ActivityDefinitionCollection((List) allClubActivityDefinitions);
            return collection.query();
        }
    }
}
