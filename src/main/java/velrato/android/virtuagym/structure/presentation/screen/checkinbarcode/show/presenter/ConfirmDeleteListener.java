/*
 * Confirm and cancel handling for the delete-barcode dialog. On OK it takes the view's current
 * page as the position of the barcode to delete, looks that barcode up through the get
 * interactor's loaded list, and deletes it on the IO scheduler. On completion it dismisses the
 * dialog and reloads the list through the presenter, which may navigate away when nothing is left.
 */
package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.presenter;

import android.app.Dialog;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.db.checkinbarcode.CheckInBarcodeDataMapper;
import velrato.android.common.structure.domain.model.barcode.Barcode;
import velrato.android.common.ui.dialog.base.OkCancelDialog;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.interactor.CheckInBarcodeDeleteInteractor;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.view.CheckInBarcodesView;

import kotlin.jvm.internal.Intrinsics;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.Single;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;

public final class ConfirmDeleteListener implements OkCancelDialog.OkCancelListener {
    final CheckInBarcodeShowPresenter presenter;

    @Override
    public final void onOkClick(final Dialog dialog) {
        Intrinsics.checkParameterIsNotNull(dialog, "dialog");

        CompositeSubscription compositeSubscription = this.presenter.subscriptions;
        CheckInBarcodeShowPresenter checkInBarcodeShowPresenter = this.presenter;

        CheckInBarcodeGetInteractor checkInBarcodeGetInteractor = checkInBarcodeShowPresenter.mCheckInBarcodeGetInteractor;
        if (checkInBarcodeGetInteractor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCheckInBarcodeGetInteractor");
        }
        CheckInBarcodesView checkInBarcodesView = checkInBarcodeShowPresenter.mView;
        if (checkInBarcodesView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
        }
        // The visible page number is used as the barcode's position, so the pages must follow the
        // order of the list cached by the last load.
        int barcodeId = checkInBarcodesView.getCurrentPage();
        // Relies on loadBarcodes having already stored a list in the interactor.
        Barcode barcode = checkInBarcodeGetInteractor.getBarcode(barcodeId);

        CheckInBarcodeDeleteInteractor checkInBarcodeDeleteInteractor = checkInBarcodeShowPresenter.mCheckInBarcodeDeleteInteractor;
        if (checkInBarcodeDeleteInteractor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCheckInBarcodeDeleteInteractor");
        }
        CheckInBarcodeDataMapper checkInBarcodeDataMapper = checkInBarcodeDeleteInteractor.mCheckInBarcodeDataMapper;
        if (checkInBarcodeDataMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCheckInBarcodeDataMapper");
        }
        // The deletion runs on IO, and its completion is observed on the main thread so the dialog
        // can be dismissed.
        Single<Integer> create = CheckInBarcodeDataMapper.toDeleteObservable(barcode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(create, "mCheckInBarcodeDataMappe\u2026dSchedulers.mainThread())");
        // Tracked with the presenter's other subscriptions, so clearing them also cancels a
        // pending delete and its dismissal.
        compositeSubscription.add(create.subscribe(new Action1() {
            @Override
            public final void call(Object o) {
                dialog.dismiss();
                // The reload refreshes the cached list and the view. If the deleted barcode was
                // the last one, it opens the check-in barcode screen instead.
                presenter.loadBarcodes();
            }
        }, new ErrorLoggingAction()));
    }

    @Override
    public final void onCancelClick(Dialog dialog) {
        Intrinsics.checkParameterIsNotNull(dialog, "dialog");
        // Cancels without deleting anything; no subscription is started.
        dialog.cancel();
    }

    public ConfirmDeleteListener(CheckInBarcodeShowPresenter checkInBarcodeShowPresenter) {
        this.presenter = checkInBarcodeShowPresenter;
    }
}
