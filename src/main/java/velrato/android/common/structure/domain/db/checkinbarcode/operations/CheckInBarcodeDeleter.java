package velrato.android.common.structure.domain.db.checkinbarcode.operations;

import velrato.android.common.structure.data.db.operations.CountTransaction;
import velrato.android.common.structure.domain.db.checkinbarcode.CheckInBarcodeTable;

/**
 * Deletes every stored check-in barcode and counts the rows removed.
 */
public final class CheckInBarcodeDeleter extends CountTransaction {
    @Override
    public final int count() {
        return database.delete(CheckInBarcodeTable.getTableName(), null, null);
    }
}
