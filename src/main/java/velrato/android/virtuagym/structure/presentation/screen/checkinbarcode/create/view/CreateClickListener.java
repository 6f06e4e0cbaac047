/*
 * Handles the create button. It reads the ID and name from the presenter's view, asks the
 * interactor to validate and build the barcode, and then saves it on the IO scheduler with the
 * result delivered on the main thread. On success the presenter's CreateSuccessAction closes the
 * screen. A validation failure is shown as an error on the ID field.
 */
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
import rx.Single;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;

final class CreateClickListener implements View.OnClickListener {
    final CheckInCheckInBarcodeCreateActivity activity;

    @Override
    public final void onClick(View v) {
        // The listener is attached in onCreate after injection, so the presenter is set by the
        // time a click arrives.
        CheckInBarcodeCreatePresenter presenter = this.activity.mPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }
        try {
            CheckInBarcodeCreateView view = presenter.mView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mView");
            }
            String barcodeId = view.getBarcodeId();
            CheckInBarcodeCreateView view2 = presenter.mView;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mView");
            }
            String barcodeName = view2.getBarcodeName();

            CheckInBarcodeCreateInteractor checkInBarcodeCreateInteractor = presenter.mCheckInBarcodeCreateInteractor;
            if (checkInBarcodeCreateInteractor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mCheckInBarcodeCreateInteractor");
            }
            // Throws IllegalArgumentException for an ID that cannot be encoded, which jumps
            // straight to the catch and skips the save.
            Barcode barcode = checkInBarcodeCreateInteractor.createBarcode(barcodeId, barcodeName);

            CheckInBarcodeCreateInteractor checkInBarcodeCreateInteractor2 = presenter.mCheckInBarcodeCreateInteractor;
            if (checkInBarcodeCreateInteractor2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mCheckInBarcodeCreateInteractor");
            }
            Intrinsics.checkParameterIsNotNull(barcode, "barcode");
            CheckInBarcodeDataMapper checkInBarcodeDataMapper = checkInBarcodeCreateInteractor2.mCheckInBarcodeDataMapper;
            if (checkInBarcodeDataMapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mCheckInBarcodeDataMapper");
            }
            // Saving runs on the IO scheduler and the result is observed on the main thread, so
            // the success and error actions may touch the UI.
            Single<Integer> create = CheckInBarcodeDataMapper.toCreateObservable(barcode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            Intrinsics.checkExpressionValueIsNotNull(create, "mCheckInBarcodeDataMappe\u2026dSchedulers.mainThread())");
            // Save errors go only to ErrorLoggingAction; they never reach showIdError, which
            // covers only exceptions thrown before or during subscribing.
            Subscription createSubscription = create.subscribe(new CreateSuccessAction(presenter), new ErrorLoggingAction());
            CompositeSubscription compositeSubscription = presenter.subscriptions;
            // Keeps the save cancellable, so onPause can clear it.
            compositeSubscription.add(createSubscription);
        } catch (Exception e) {
            CheckInBarcodeCreateView view = presenter.mView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mView");
            }
            // The exception message becomes the field error; for example, an encoder failure
            // without a cause shows "Invalid ID".
            view.showIdError(e.getMessage());
        }
    }

    CreateClickListener(CheckInCheckInBarcodeCreateActivity activity2) {
        this.activity = activity2;
    }
}
