/*
 * Deletes every coach client, plan instance and body metric record through three delete Singles.
 * All three report success to one shared TimedAction. Only after all three succeed does it reset
 * the activity, body metric and plan instance sync timestamps and run TimedAction's own call. A
 * failed delete is only passed to ErrorLoggingAction.
 */
package velrato.android.virtuagym.structure.domain.data.clean.coach;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.clean.activity.CleanTask;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDataMapper;
import velrato.android.common.structure.domain.db.plan.PlanInstanceWriter;
import velrato.android.common.structure.domain.sync.TimedAction;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientRepository;
import velrato.android.virtuagym.structure.domain.coachclient.db.CoachClientDeleteAll;
import velrato.android.virtuagym.structure.domain.sync.cache.task.SyncTimestampHelper;

import java.util.concurrent.atomic.AtomicInteger;

import rx.SingleSubscriber;

public final class ClearCoachClientsSync extends CleanTask {

    public CoachClientRepository coachClientRepository;
    public PlanInstanceWriter userRepository;
    public BodyMetricDataMapper memberRepository;

    @Override
    public final void call(SingleSubscriber<? super Long> o) {
        SingleSubscriber subscriber = (SingleSubscriber) o;
        TimedAction timedAction = new TimedAction(subscriber, "clean all coach clients") {
            // Starts at 3 because exactly three deletes below subscribe with this action, so
            // adding or removing a delete means changing this number.
            private final AtomicInteger remaining = new AtomicInteger(3);

            @Override
            public void call() {
                // Example: the first success takes 3 to 2 and the second takes 2 to 1, and both
                // return early; the third reaches 0 and falls through.
                if (remaining.decrementAndGet() > 0) {
                    return;
                }
                SyncTimestampHelper.resetLastSync(SyncTimestampHelper.SyncDataType.ACTIVITY);
                SyncTimestampHelper.resetLastSync(SyncTimestampHelper.SyncDataType.BODY_METRIC);
                SyncTimestampHelper.resetLastSync(SyncTimestampHelper.SyncDataType.PLAN_INSTANCE);
                // Runs after the resets, so the timestamps are already cleared when TimedAction's
                // own call runs.
                super.call();
            }
        };
        // The three deletes start without waiting for one another, and the counter does not depend
        // on which finishes first.
        new CoachClientDeleteAll().query().subscribe(timedAction, new ErrorLoggingAction());
        PlanInstanceWriter.deleteAll().subscribe(timedAction, new ErrorLoggingAction());
        BodyMetricDataMapper.deleteAll().subscribe(timedAction, new ErrorLoggingAction());
    }
}
