/*
 * Loads every custom plan (is_custom = 1) that has no club id and removes those plans' sessions
 * through SessionDatabaseWriter.removeSessions, finishing through a SyncFinishedAction for
 * PLAN_DEFINITION_MINE. It mirrors the plan definition cleaner with the custom flag inverted, so
 * between them the two cover all plans without a club. Errors from loading or removing are logged
 * and forwarded to the subscriber.
 */
package velrato.android.virtuagym.structure.domain.data.clean.user;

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

public final class ClearUserPlanDefinitionsSync extends CleanTask {

    public SessionDatabaseWriter planDefinitionRepository;
    public PlanRepository planDefinitionDao;

    @Override
    public final void call(SingleSubscriber<? super Long> o) {
        SingleSubscriber subscriber = (SingleSubscriber) o;
        SyncFinishedAction syncFinishedAction = new SyncFinishedAction(subscriber, "clean user plan definitions", SyncManager.SyncType.PLAN_DEFINITION_MINE);
        // planDefinitionDao must be assigned before call. The club id null check leaves club plans
        // untouched even when they are custom.
        planDefinitionDao.loadPlanList(new QueryBuilder().select()
                .clause("FROM", new String[]{PlanTable.getTableName()})
                .clause("WHERE", PlanTable.getIsCustomColumn()).equalTo(1)
                .clause("AND", PlanTable.getClubIdColumn()).isNull()
                .build()
        )
                .flatMap(new UserPlanDefinitionListMapper()).subscribe(syncFinishedAction, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                new ErrorLoggingAction().call(throwable);
                subscriber.onError(throwable);
            }
        });
    }

    /**
     * Casts the loaded list to List and returns removeSessions' result, which flatMap subscribes
     * to; a wrong input type fails at runtime in the error handler.
     */
    private final class UserPlanDefinitionListMapper implements Func1 {
        @Override
        public final Object call(Object o) {
            return SessionDatabaseWriter.removeSessions((List) o);
        }
    }
}
