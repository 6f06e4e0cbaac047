/*
 * Deletes all stored medical info and, on success, resets the medical info sync timestamp before
 * running TimedAction's own call for the caller's subscriber. A failed delete is logged and then
 * forwarded to the subscriber as an error, and the timestamp is left as it was.
 */
package velrato.android.virtuagym.structure.domain.data.clean.coach.medicalinfo;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.clean.activity.CleanTask;
import velrato.android.common.structure.domain.sync.TimedAction;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoWriter;
import velrato.android.virtuagym.structure.domain.medicalinfo.db.MedicalInfoDeleteAll;
import velrato.android.virtuagym.structure.domain.sync.cache.task.SyncTimestampHelper;

import rx.SingleSubscriber;
import rx.functions.Action1;

public final class ClearMedicalInfoSync extends CleanTask {

    public MedicalInfoWriter medicalInfoRepository;

    @Override
    public final void call(SingleSubscriber<? super Long> o) {
        SingleSubscriber subscriber = (SingleSubscriber) o;
        TimedAction timedAction = new TimedAction(subscriber, "clean all medical info") {
            @Override
            public void call() {
                // The reset comes before super.call(), so it has already happened by the time
                // TimedAction's own call runs.
                SyncTimestampHelper.resetLastSync(SyncTimestampHelper.SyncDataType.MEDICAL_INFO);
                super.call();
            }
        };
        // The error path skips the timed action entirely, so a failure never resets the timestamp.
        new MedicalInfoDeleteAll().query().subscribe(timedAction, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                new ErrorLoggingAction().call(throwable);
                subscriber.onError(throwable);
            }
        });
    }
}
