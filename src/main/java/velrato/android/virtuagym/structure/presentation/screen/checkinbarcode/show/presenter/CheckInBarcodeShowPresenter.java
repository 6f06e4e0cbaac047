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
import rx.g.b_2;
import rx.i;
import rx.schedulers.Schedulers;

public final class CheckInBarcodeShowPresenter {
    public CheckInBarcodeDeleteInteractor mCheckInBarcodeDeleteInteractor;
    public CheckInBarcodeGetInteractor mCheckInBarcodeGetInteractor;
    public DialogFactory mDialogBuilder;
    public Navigator mNavigator;
    public CheckInBarcodesView mView;

    public final b_2 subscriptions = new b_2();

    /**
     * Loads all barcodes and keeps them on the get interactor. It then shows them, or calls
     * openCheckInBarcode when there are none. It is rerun after each delete.
     */
    public final void loadBarcodes() {
        b_2 compositeSubscription = this.subscriptions;
        CheckInBarcodeGetInteractor checkInBarcodeGetInteractor = this.mCheckInBarcodeGetInteractor;
        if (checkInBarcodeGetInteractor == null) {
            Intrinsics.a("mCheckInBarcodeGetInteractor");
        }
        CheckInBarcodeRepository checkInBarcodeRepository = checkInBarcodeGetInteractor.mCheckInBarcodeRepository;
        if (checkInBarcodeRepository == null) {
            Intrinsics.a("mCheckInBarcodeRepository");
        }
        // Storing runs before the schedulers are applied, so the interactor holds the list before
        // the view receives it.
        i barcodesObservable = checkInBarcodeRepository.getAllBarcodes().b(new StoreBarcodesFunc(checkInBarcodeGetInteractor));
        i observable = barcodesObservable.b(Schedulers.io()).a(AndroidSchedulers.mainThread());
        Intrinsics.a(observable, "mCheckInBarcodeRepositor\u2026dSchedulers.mainThread())");
        compositeSubscription.a(observable.a(new Action1() {
            @Override
            public final void call(Object obj) {
                List list = (List) obj;
                // An empty result navigates away instead of showing an empty list. This also
                // happens after the last barcode is deleted.
                if (list.isEmpty()) {
                    Navigator navigator = CheckInBarcodeShowPresenter.this.mNavigator;
                    if (navigator == null) {
                        Intrinsics.a("mNavigator");
                    }
                    navigator.openCheckInBarcode();
                    return;
                }
                CheckInBarcodesView checkInBarcodesView = CheckInBarcodeShowPresenter.this.mView;
                if (checkInBarcodesView == null) {
                    Intrinsics.a("mView");
                }
                Intrinsics.a(list, "barcodes");
                checkInBarcodesView.showBarcodes(list);
            }
        }, new ErrorLoggingAction()));
    }

}
