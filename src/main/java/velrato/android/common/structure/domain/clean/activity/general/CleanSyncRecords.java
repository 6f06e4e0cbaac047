/*
 * Clears the user's other synced records: body metric entries, achievement instances and food
 * plans are deleted through three queries combined by Single.zip, and their summed count goes to a
 * TimedAction that first resets the BODYMETRIC, ACHIEVEMENT_INSTANCE and FOOD_PLAN last-sync
 * times. If any delete fails, the error is logged and forwarded instead.
 */
package velrato.android.common.structure.domain.clean.activity.general;

import velrato.android.common.structure.data.db.operations.CountTransaction;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.clean.activity.CleanTask;
import velrato.android.common.structure.domain.db.achievement.operations.AchievementInstanceDeleter;
import velrato.android.common.structure.domain.db.bodymetric.DeleteAllBodyMetrics;
import velrato.android.common.structure.domain.db.foodplan.FoodPlanTable;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.TimedAction;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Func3;

/**
 * Deletes the user's other synced records: body metric entries, earned achievements and food
 * plans, and resets their syncs.
 */
public final class CleanSyncRecords extends CleanTask {

    @Override
    public final void call(SingleSubscriber<? super Long> singleSubscriber) {
        TimedAction<Integer> action = new TimedAction<Integer>(singleSubscriber, "clean user records") {
            @Override
            public final void call() {
                // The three resets are made before super.call(), matching the three tables deleted
                // below.
                SyncManager.resetLastSync(SyncManager.SyncType.BODYMETRIC);
                SyncManager.resetLastSync(SyncManager.SyncType.ACHIEVEMENT_INSTANCE);
                SyncManager.resetLastSync(SyncManager.SyncType.FOOD_PLAN);
                super.call();
            }
        };
        CountTransaction deleteFoodPlans = new CountTransaction() {
            @Override
            public int count() {
                // With no where clause, every food plan row is deleted and the removed-row count
                // returned.
                return database.delete(FoodPlanTable.getTableName(), null, null);
            }
        };
        // zip emits only after all three queries succeed; a single error goes to the error handler
        // and no sum is built.
        Single.zip(new DeleteAllBodyMetrics().query(), new AchievementInstanceDeleter().query(), deleteFoodPlans.query(), new Func3<Integer, Integer, Integer, Integer>() {
            @Override
            public Integer call(Integer bodyMetrics, Integer achievements, Integer foodPlans) {
                // Example: 20 body metrics, 3 achievements and 2 food plans give 25.
                return bodyMetrics + achievements + foodPlans;
            }
        }).subscribe(action, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                new ErrorLoggingAction().call(throwable);
                singleSubscriber.onError(throwable);
            }
        });
    }
}
