package velrato.android.virtuagym.structure.domain.sync.clean;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.clean.activity.CleanTask;
import velrato.android.common.structure.domain.db.checkinbarcode.CheckInBarcodeDataMapper;
import velrato.android.common.structure.domain.db.checkinbarcode.operations.CheckInBarcodeDeleter;
import velrato.android.common.structure.domain.sync.TimedAction;
import rx.SingleSubscriber;
import rx.functions.Action1;

/**
 * Deletes all locally stored check-in barcodes.
 */
public final class CleanCheckinBarcodes extends CleanTask {

    public CheckInBarcodeDataMapper checkinBarcodesUseCase;

    @Override
    public final void call(final SingleSubscriber<? super Long> singleSubscriber) {
        // Unlike the other clean tasks, this action is given no SyncType, only a label.
        TimedAction action = new TimedAction<>(singleSubscriber, "clean all checkin barcodes");
        // A fresh deleter is created on every call. Its errors are logged by ErrorLoggingAction and
        // passed on to singleSubscriber.
        new CheckInBarcodeDeleter().query().subscribe(action, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                new ErrorLoggingAction().call(throwable);
                singleSubscriber.onError(throwable);
            }
        });
    }
}
