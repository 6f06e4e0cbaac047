/*
 * Loads every stored check-in barcode and routes the result. An empty list opens the check-in
 * barcode screen through the navigator; otherwise the list goes to the view. The loaded list is
 * also cached in the get interactor on the way through, so later calls such as the delete
 * confirmation can pick a barcode from it. All work is tracked in one subscription group.
 */
package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.presenter;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.db.checkinbarcode.CheckInBarcodeRepository;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.interactor.CheckInBarcodeDeleteInteractor;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.view.CheckInBarcodesView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.Single;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;

public final class CheckInBarcodeShowPresenter {
    public CheckInBarcodeDeleteInteractor mCheckInBarcodeDeleteInteractor;
    /**
     * Its repository supplies the barcodes, and its cached list is refreshed on each load.
     */
    public CheckInBarcodeGetInteractor mCheckInBarcodeGetInteractor;
    public DialogFactory mDialogBuilder;
    public Navigator mNavigator;
    public CheckInBarcodesView mView;

    /**
     * Holds both load and delete subscriptions, so clearing it cancels either.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public final void loadBarcodes() {
        CompositeSubscription compositeSubscription = this.subscriptions;
        CheckInBarcodeGetInteractor checkInBarcodeGetInteractor = this.mCheckInBarcodeGetInteractor;
        if (checkInBarcodeGetInteractor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCheckInBarcodeGetInteractor");
        }
        CheckInBarcodeRepository checkInBarcodeRepository = checkInBarcodeGetInteractor.mCheckInBarcodeRepository;
        if (checkInBarcodeRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCheckInBarcodeRepository");
        }
        // StoreBarcodesFunc saves the list into the interactor before any subscriber sees it, so
        // the cache is current when showBarcodes runs.
        Single barcodesObservable = checkInBarcodeRepository.getAllBarcodes().map(new StoreBarcodesFunc(checkInBarcodeGetInteractor));
        // The repository query runs on IO, and the callback below runs on the main thread, where
        // it may navigate or update the view.
        Single observable = barcodesObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "mCheckInBarcodeRepositor\u2026dSchedulers.mainThread())");
        compositeSubscription.add(observable.subscribe(new Action1() {
            @Override
            public final void call(Object obj) {
                List list = (List) obj;
                // An empty result, for example after the last barcode is deleted, navigates away
                // instead of showing an empty list.
                if (list.isEmpty()) {
                    Navigator navigator = CheckInBarcodeShowPresenter.this.mNavigator;
                    if (navigator == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mNavigator");
                    }
                    navigator.openCheckInBarcode();
                    return;
                }
                CheckInBarcodesView checkInBarcodesView = CheckInBarcodeShowPresenter.this.mView;
                if (checkInBarcodesView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mView");
                }
                Intrinsics.checkExpressionValueIsNotNull(list, "barcodes");
                checkInBarcodesView.showBarcodes(list);
            }
        }, new ErrorLoggingAction()));
    }

}
