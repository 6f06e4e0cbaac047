/*
 * Rx map step that caches the loaded barcode list in the get interactor and passes the same list
 * on unchanged, so the interactor and the view share one list.
 */
package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.presenter;

import velrato.android.common.structure.domain.model.barcode.Barcode;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

final class StoreBarcodesFunc implements Func1<List<Barcode>, List<Barcode>> {
    final CheckInBarcodeGetInteractor interactor;

    @Override
    public final List<Barcode> call(List<Barcode> barcodes) {
        CheckInBarcodeGetInteractor checkInBarcodeGetInteractor = this.interactor;
        Intrinsics.checkExpressionValueIsNotNull(barcodes, "barcodes");
        // Replaces the cached list on every load, so any later lookup by position uses the latest
        // result.
        checkInBarcodeGetInteractor.barcodes = barcodes;
        return barcodes;
    }

    StoreBarcodesFunc(CheckInBarcodeGetInteractor checkInBarcodeGetInteractor) {
        this.interactor = checkInBarcodeGetInteractor;
    }
}
