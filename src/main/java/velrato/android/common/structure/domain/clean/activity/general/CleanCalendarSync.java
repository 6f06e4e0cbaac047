/*
 * Clears what the activity calendar shows: it deletes all activity instances and all plan
 * instances, sums the two counts and passes the total to a TimedAction that first resets the
 * ACTIVITY and PLAN_INSTANCE last-sync times. Errors from either delete are logged and forwarded.
 */
package velrato.android.common.structure.domain.clean.activity.general;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.clean.activity.CleanTask;
import velrato.android.common.structure.domain.db.activityinstance.operations.DeleteAllOperation;
import velrato.android.common.structure.domain.db.plan.instance.DeletePlanInstances;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.TimedAction;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Func2;

/**
 * Deletes what the activity calendar shows: the user's activities and plan instances, and resets
 * both syncs.
 */
public final class CleanCalendarSync extends CleanTask {

    @Override
    public final void call(SingleSubscriber<? super Long> singleSubscriber) {
        TimedAction<Integer> action = new TimedAction<Integer>(singleSubscriber, "clean activity calendar") {
            @Override
            public final void call() {
                // Both resets come before super.call(), so the base action's own work runs only
                // once the two sync types are reset.
                SyncManager.resetLastSync(SyncManager.SyncType.ACTIVITY);
                SyncManager.resetLastSync(SyncManager.SyncType.PLAN_INSTANCE);
                super.call();
            }
        };
        Single.zip(new DeleteAllOperation().query(), new DeletePlanInstances().query(), new Func2<Integer, Integer, Integer>() {
            @Override
            public Integer call(Integer activities, Integer planInstances) {
                // Example: 12 activities and 4 plan instances give 16.
                return activities + planInstances;
            }
        }).subscribe(action, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                new ErrorLoggingAction().call(throwable);
                // The error reaches the subscriber after logging, ending the task.
                singleSubscriber.onError(throwable);
            }
        });
    }
}
