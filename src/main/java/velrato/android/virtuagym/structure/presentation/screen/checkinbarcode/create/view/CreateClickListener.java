package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.view;

import android.view.View;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.db.checkinbarcode.CheckInBarcodeDataMapper;
import velrato.android.common.structure.domain.model.barcode.Barcode;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.interactor.CheckInBarcodeCreateInteractor;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.presenter.CheckInBarcodeCreatePresenter;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.presenter.CreateSuccessAction;

import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.g.b_2;
import rx.i;
import rx.schedulers.Schedulers;

final class CreateClickListener implements View.OnClickListener {
    final CheckInCheckInBarcodeCreateActivity activity;

    @Override
    public final void onClick(View v) {
        CheckInBarcodeCreatePresenter presenter = this.activity.mPresenter;
        if (presenter == null) {
            Intrinsics.a("mPresenter");
        }
        try {
            CheckInBarcodeCreateView view = presenter.mView;
            if (view == null) {
                Intrinsics.a("mView");
            }
            String barcodeId = view.getBarcodeId();
            CheckInBarcodeCreateView view2 = presenter.mView;
            if (view2 == null) {
                Intrinsics.a("mView");
            }
            String barcodeName = view2.getBarcodeName();

            CheckInBarcodeCreateInteractor checkInBarcodeCreateInteractor = presenter.mCheckInBarcodeCreateInteractor;
            if (checkInBarcodeCreateInteractor == null) {
                Intrinsics.a("mCheckInBarcodeCreateInteractor");
            }
            // Throws IllegalArgumentException for an id that is not valid CODE_39. The catch below
            // shows its message on the id field.
            Barcode barcode = checkInBarcodeCreateInteractor.createBarcode(barcodeId, barcodeName);

            CheckInBarcodeCreateInteractor checkInBarcodeCreateInteractor2 = presenter.mCheckInBarcodeCreateInteractor;
            if (checkInBarcodeCreateInteractor2 == null) {
                Intrinsics.a("mCheckInBarcodeCreateInteractor");
            }
            Intrinsics.b(barcode, "barcode");
            CheckInBarcodeDataMapper checkInBarcodeDataMapper = checkInBarcodeCreateInteractor2.mCheckInBarcodeDataMapper;
            if (checkInBarcodeDataMapper == null) {
                Intrinsics.a("mCheckInBarcodeDataMapper");
            }
            i<Integer> create = CheckInBarcodeDataMapper.toCreateObservable(barcode).b(Schedulers.io()).a(AndroidSchedulers.mainThread());
            Intrinsics.a(create, "mCheckInBarcodeDataMappe\u2026dSchedulers.mainThread())");
            // Insert errors arrive here, not in the catch below, and are only logged, so the
            // screen stays open.
            Subscription createSubscription = create.a(new CreateSuccessAction(presenter), new ErrorLoggingAction());
            b_2 compositeSubscription = presenter.subscriptions;
            // Added here so the activity's onPause reaches this subscription.
            compositeSubscription.a(createSubscription);
        } catch (Exception e) {
            CheckInBarcodeCreateView view = presenter.mView;
            if (view == null) {
                Intrinsics.a("mView");
            }
            view.showIdError(e.getMessage());
        }
    }

    CreateClickListener(CheckInCheckInBarcodeCreateActivity activity2) {
        this.activity = activity2;
    }
}
