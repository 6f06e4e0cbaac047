/*
 * Builds the write operations for check-in barcodes. Each method wraps one barcode in
 * CheckInBarcodeInserter or CheckInBarcodeRemover and returns the Single from its query().
 */
package velrato.android.common.structure.domain.db.checkinbarcode;

import velrato.android.common.structure.domain.db.checkinbarcode.operations.CheckInBarcodeInserter;
import velrato.android.common.structure.domain.db.checkinbarcode.operations.CheckInBarcodeRemover;
import velrato.android.common.structure.domain.model.barcode.Barcode;

import rx.Single;

/**
 * Writes check-in barcodes to the database. Each Single gives the number of rows written.
 */
public final class CheckInBarcodeDataMapper {

    public static Single<Integer> toCreateObservable(Barcode barcode) {
        return new CheckInBarcodeInserter(barcode).query();
    }

    /**
     * Removes every row that matches the barcode's value and type, not just one. The name plays no
     * part in the match.
     */
    public static Single<Integer> toDeleteObservable(Barcode barcode) {
        return new CheckInBarcodeRemover(barcode).query();
    }
}
