/*
 * Deletes the rows whose value and type id match a barcode, passing both as bound arguments to the
 * two placeholders.
 */
package velrato.android.common.structure.domain.db.checkinbarcode.operations;

import velrato.android.common.structure.data.db.operations.CountTransaction;
import velrato.android.common.structure.domain.db.checkinbarcode.CheckInBarcodeTable;
import velrato.android.common.structure.domain.model.barcode.Barcode;

/**
 * Deletes the stored check-in barcodes with the given code and type, and counts the rows removed.
 */
public final class CheckInBarcodeRemover extends CountTransaction {

    private final Barcode barcode;

    public CheckInBarcodeRemover(Barcode barcode) {
        this.barcode = barcode;
    }

    @Override
    public final int count() {
        // delete returns the number of rows that matched. Two stored copies of the same value and
        // type give 2, and no match gives 0.
        return database.delete(CheckInBarcodeTable.getTableName(),
                CheckInBarcodeTable.getValueColumn() + " = ? AND " + CheckInBarcodeTable.getTypeColumn() + " = ?",
                new String[]{barcode.value, barcode.type.getId()});
    }
}
