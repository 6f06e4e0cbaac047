/*
 * Clears the stored body metric definitions: one CountTransaction deletes every row of their
 * table, and its deleted-row count goes to a SyncFinishedAction for the BODYMETRIC_DEFINITION sync
 * type, while an error is logged and passed to the subscriber.
 */
package velrato.android.common.structure.domain.clean.activity.general;

import velrato.android.common.structure.data.db.operations.CountTransaction;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.clean.activity.CleanTask;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionTable;
import velrato.android.common.structure.domain.sync.SyncFinishedAction;
import velrato.android.common.structure.domain.sync.SyncManager;

import rx.SingleSubscriber;
import rx.functions.Action1;

/**
 * Deletes the stored body metric definitions and resets their sync, so the next sync loads them
 * again.
 */
public final class CleanBodyMetricDefinitions extends CleanTask {

    @Override
    public final void call(SingleSubscriber<? super Long> singleSubscriber) {
        SyncFinishedAction action = new SyncFinishedAction(singleSubscriber, "clean body metric definitions", SyncManager.SyncType.BODYMETRIC_DEFINITION);
        new CountTransaction() {
            @Override
            public int count() {
                // Null where clause and arguments: every row goes, and the return value is the
                // number removed.
                return database.delete(BodyMetricDefinitionTable.getTableName(), null, null);
            }
        }.query().subscribe(action, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                new ErrorLoggingAction().call(throwable);
                // Without this call the subscriber would never finish when the delete fails.
                singleSubscriber.onError(throwable);
            }
        });
    }
}
