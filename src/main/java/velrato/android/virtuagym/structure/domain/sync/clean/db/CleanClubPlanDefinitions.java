/*
 * Loads plans through planTable with a query on the plan table and hands the list to
 * SessionDatabaseWriter.removeSessions. The result of removeSessions becomes the value reported
 * through a SyncFinishedAction tagged PLAN_DEFINITION_CLUB. Errors from the load or the removal
 * are logged and then passed to the subscriber.
 */
package velrato.android.virtuagym.structure.domain.sync.clean.db;

import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.clean.activity.CleanTask;
import velrato.android.common.structure.domain.db.grouping.PlanRepository;
import velrato.android.common.structure.domain.db.grouping.PlanTable;
import velrato.android.common.structure.domain.db.grouping.SessionDatabaseWriter;
import velrato.android.common.structure.domain.sync.SyncFinishedAction;
import velrato.android.common.structure.domain.sync.SyncManager;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Func1;

import java.util.List;

public final class CleanClubPlanDefinitions extends CleanTask {

    /**
     * planTable must be set before call; planMapper is not read by call.
     */
    public PlanRepository planTable;
    public SessionDatabaseWriter planMapper;

    @Override
    public final void call(SingleSubscriber<? super Long> singleSubscriber) {
        // Tagged PLAN_DEFINITION_CLUB, one of the types that FullSync.cleanedCount resets.
        SyncFinishedAction action = new SyncFinishedAction(singleSubscriber, "clean club plan definitions", SyncManager.SyncType.PLAN_DEFINITION_CLUB);
        // The WHERE clause is just the club id column name. Errors from the load or the removal are
        // logged and passed on to singleSubscriber.
        planTable.loadPlanList(new QueryBuilder().select().clause("FROM", PlanTable.getTableName())
                .clause("WHERE", PlanTable.getClubIdColumn()).build())
                .flatMap(new PlanDefinitionMapper()).subscribe(action, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                new ErrorLoggingAction().call(throwable);
                singleSubscriber.onError(throwable);
            }
        });
    }

    /**
     * Raw Func1 given to flatMap. The loaded value is cast to List and passed to the static
     * removeSessions, so an empty list still goes through it, and a non-list throws
     * ClassCastException into the error handler.
     */
    private final class PlanDefinitionMapper implements Func1 {

        @Override
        public Object call(Object planList) {
            return SessionDatabaseWriter.removeSessions((List) planList);
        }
    }
}
