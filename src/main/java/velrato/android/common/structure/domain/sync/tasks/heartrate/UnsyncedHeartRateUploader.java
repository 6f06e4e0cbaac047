/*
 * Uploads dirty heart-rate sessions for the active user, limited to sessions whose activity
 * instance has a remote ID. The query joins the heart-rate table to the activity-instance table.
 * Instance columns are aliased to heart-rate column names, so each row reads as a
 * HeartRateSession. Each session is saved through sessionApi, and then its dirty flag is cleared
 * locally. A not-found error runs HeartRateSessionInsert before clearing the flag. Other errors
 * become 0 for that session. The per-session chains are merged, and the result goes to the
 * subscriber through TimedAction or SyncErrorHandler.
 */
package velrato.android.common.structure.domain.sync.tasks.heartrate;

import android.content.ContentValues;

import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.domain.api.activityheartratesession.service.ActivityHeartRateSessionService;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.domain.db.heartrate.HeartRateActivityTable;
import velrato.android.common.structure.domain.db.heartrate.HeartRateSessionStore;
import velrato.android.common.structure.domain.db.heartrate.operations.HeartRateSessionInsert;
import velrato.android.common.structure.domain.db.heartrate.operations.HeartRateSessionUpdate;
import velrato.android.common.structure.domain.model.heartrate.HeartRateSession;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;

public final class UnsyncedHeartRateUploader implements Single.OnSubscribe {

    @Inject
    public ActivityHeartRateSessionService sessionApi;

    @Inject
    public HeartRateSessionStore sessionStore;

    @Inject
    public HeartRateActivityTable sessionTable;
    
    @Override
    public void call(Object t) {
        SingleSubscriber o = (SingleSubscriber) t;
        TimedAction timedAction = new TimedAction<>(o, "unsynced activity heart rate values synced");
        SyncErrorHandler errorHandler = new SyncErrorHandler(o);

        // Despite its name, this holds the join condition text, matching the heart-rate local
        // activity ID to the activity-instance ID.
        String tableName = HeartRateActivityTable.getTableName() + "." + HeartRateActivityTable.getLocalActivityIdColumn() + " = " + ActivityInstanceTable.getTableName() + "." + ActivityInstanceTable.getIdColumn();
        // The LEFT JOIN keeps sessions without a matching instance, but the IS NOT NULL check on
        // the instance's activity-instance ID then drops them, along with instances that have no
        // remote ID yet. The user filter uses the active user ID read when the query is built.
        sessionStore.query(
                new QueryBuilder().select(
                        HeartRateActivityTable.getTableName() + "." + HeartRateActivityTable.getSessionIdColumn(),
                        ActivityInstanceTable.getTableName() + "." + ActivityInstanceTable.getIdColumn() + " as " + HeartRateActivityTable.getLocalActivityIdColumn(),
                        ActivityInstanceTable.getTableName() + "." + ActivityInstanceTable.getActivityInstanceIdColumn() + " as " + HeartRateActivityTable.getRemoteActivityIdColumn(),
                        HeartRateActivityTable.getTableName() + "." + HeartRateActivityTable.getValuesColumn(),
                        HeartRateActivityTable.getTableName() + "." + HeartRateActivityTable.getDirtyColumn())
                        .from(HeartRateActivityTable.getTableName())
                        .clause("LEFT JOIN", ActivityInstanceTable.getTableName())
                        .clause("ON", tableName)
                        .clause("WHERE", HeartRateActivityTable.getTableName() + "." + HeartRateActivityTable.getDirtyColumn())
                        .equalTo(1)
                        .clause("AND", ActivityInstanceTable.getTableName() + "." + ActivityInstanceTable.getActivityInstanceIdColumn())
                        .isNotNull()
                        .clause("AND", ActivityInstanceTable.getTableName() + "." + ActivityInstanceTable.getUserIdColumn())
                        .equalTo(sessionStore.settings.getActiveUserId())
                        .build()
        )
                .flatMap(new SessionUploader())
                .subscribe(timedAction, errorHandler);
    }

    /**
     * Maps the queried sessions to one merged Single, with one save-then-mark chain per session.
     */
    private final class SessionUploader implements Func1 {
        @Override
        public Object call(Object t) {
            List<HeartRateSession> sessions = (List<HeartRateSession>) t;
            List<Single<Integer>> sessionsQueue = new ArrayList<>();

            for (HeartRateSession session : sessions) {
                // The mark-synced step runs only after a successful upload or a not-found insert;
                // any other failure leaves the session dirty so it is picked up on the next run.
                sessionsQueue.add(sessionApi.saveSession(session)
                        .flatMap(new MarkSyncedHandler(session))
                        .onErrorResumeNext(new ResponseHandler(session)));
            }

            // Combines the per-session chains; because each chain turns its errors into values, a
            // single failing session does not fail the merge for the others.
            return ActivityHeartRateSessionService.merge(sessionsQueue);
        }

        /**
         * Receives the error for one session's chain, which may come from the save request or from
         * the mark-synced update after it.
         */
        private final class ResponseHandler implements Func1 {
            private HeartRateSession session;

            public ResponseHandler(HeartRateSession session) {
                this.session = session;
            }

            @Override
            public Object call(Object t) {
                // On not-found, the session is inserted through HeartRateSessionInsert and then
                // marked synced, so the dirty flag is cleared only after that insert succeeds.
                if (t instanceof ApiException && ((ApiException) t).isNotFound()) {
                    return new HeartRateSessionInsert(Arrays.asList(session)).query()
                            .flatMap(new MarkSyncedHandler(session));
                }
                // Replacing the error with 0 lets the merged batch finish even though this session
                // was not marked synced.
                return Single.just(0);
            }
        }

        /**
         * Ignores the value it receives and clears the dirty flag for just its captured session.
         */
        private final class MarkSyncedHandler implements Func1 {
            private HeartRateSession session;

            public MarkSyncedHandler(HeartRateSession session) {
                this.session = session;
            }

            @Override
            public Object call(Object t) {
                ContentValues values = new ContentValues();
                // Writing 0 here is the opposite of the dirty = 1 filter in the query, so a marked
                // session is not selected on later runs until something sets it dirty again.
                values.put(HeartRateActivityTable.getDirtyColumn(), 0);
                return new HeartRateSessionUpdate(Arrays.asList(session), values).query();
            }
        }
    }
}
