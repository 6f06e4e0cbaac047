/*
 * Deletes all heart rate sessions through HeartRateSessionDeleteAll and passes success to a
 * TimedAction carrying the log label. No sync timestamp is reset. A failed delete is logged and
 * forwarded to the subscriber. The heartRateRepository field is not read by call.
 */
package velrato.android.virtuagym.structure.domain.data.clean.user;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.clean.activity.CleanTask;
import velrato.android.common.structure.domain.db.heartrate.HeartRateActivityTable;
import velrato.android.common.structure.domain.db.heartrate.operation.HeartRateSessionDeleteAll;
import velrato.android.common.structure.domain.sync.TimedAction;

import rx.SingleSubscriber;
import rx.functions.Action1;

public final class ClearHeartRateValuesSync extends CleanTask {

    public HeartRateActivityTable heartRateRepository;

    @Override
    public final void call(SingleSubscriber<? super Long> o) {
        SingleSubscriber subscriber = (SingleSubscriber) o;
        TimedAction timedAction = new TimedAction(subscriber, "clean user activity heart rate values");
        // The error handler ends the subscriber with onError, so a failure never reaches the timed
        // action.
        new HeartRateSessionDeleteAll().query().subscribe(timedAction, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                new ErrorLoggingAction().call(throwable);
                subscriber.onError(throwable);
            }
        });
    }
}
