/*
 * Loads every plan with is_custom = 0 and no club id, and removes those plans' sessions through
 * SessionDatabaseWriter.removeSessions. The loaded list goes through flatMap into the mapper, and
 * the stream the mapper returns feeds a SyncFinishedAction tied to the PLAN_DEFINITION sync type.
 * Errors from loading or removing are logged and forwarded to the subscriber.
 */
package velrato.android.virtuagym.structure.domain.data.clean.plan;

import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.clean.activity.CleanTask;
import velrato.android.common.structure.domain.db.grouping.PlanRepository;
import velrato.android.common.structure.domain.db.grouping.PlanTable;
import velrato.android.common.structure.domain.db.grouping.SessionDatabaseWriter;
import velrato.android.common.structure.domain.sync.SyncFinishedAction;
import velrato.android.common.structure.domain.sync.SyncManager;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.SingleSubscriber;

public final class ClearPlanDefinitionsSync extends CleanTask {

    public SessionDatabaseWriter planDefinitionRepository;
    public PlanRepository planDefinitionDao;

    @Override
    public final void call(SingleSubscriber<? super Long> o) {
        SingleSubscriber subscriber = (SingleSubscriber) o;
        SyncFinishedAction syncFinishedAction = new SyncFinishedAction(subscriber, "clean plan definitions", SyncManager.SyncType.PLAN_DEFINITION);
        // planDefinitionDao must be assigned before call runs, because it is dereferenced here
        // without a check. The two conditions leave out custom plans (is_custom = 1) and any plan
        // tied to a club.
        planDefinitionDao.loadPlanList(new QueryBuilder().select()
                .clause("FROM", new String[]{PlanTable.getTableName()})
                .clause("WHERE", PlanTable.getIsCustomColumn()).equalTo(0)
                .clause("AND", PlanTable.getClubIdColumn()).isNull()
                .build())
                .flatMap(new PlanDefinitionListMapper()).subscribe(syncFinishedAction, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                new ErrorLoggingAction().call(throwable);
                subscriber.onError(throwable);
            }
        });
    }

    /**
     * Raw Func1 that casts its input to List and returns removeSessions' result for flatMap to
     * subscribe to; a non-List input fails with ClassCastException, which reaches the error
     * handler.
     */
    private final class PlanDefinitionListMapper implements Func1 {
        @Override
        public final Object call(Object o) {
            return SessionDatabaseWriter.removeSessions((List) o);
        }
    }
}
