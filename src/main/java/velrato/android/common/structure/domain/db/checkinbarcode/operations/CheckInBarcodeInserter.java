/*
 * Writes one barcode's value, type id and name as a new row, using the database field inherited
 * from CountTransaction.
 */
package velrato.android.common.structure.domain.db.checkinbarcode.operations;

import android.content.ContentValues;

import velrato.android.common.structure.data.db.operations.CountTransaction;
import velrato.android.common.structure.domain.db.checkinbarcode.CheckInBarcodeTable;
import velrato.android.common.structure.domain.model.barcode.Barcode;

/**
 * Stores one check-in barcode and counts the rows inserted.
 */
public final class CheckInBarcodeInserter extends CountTransaction {

    private final Barcode barcode;

    public CheckInBarcodeInserter(Barcode barcode) {
        this.barcode = barcode;
    }

    @Override
    public final int count() {
        ContentValues values = new ContentValues();
        values.put(CheckInBarcodeTable.getValueColumn(), barcode.value);
        // The type is stored by its id, which is the string the repository hands to
        // BarcodeType.fromId when reading it back.
        values.put(CheckInBarcodeTable.getTypeColumn(), barcode.type.getId());
        values.put(CheckInBarcodeTable.getNameColumn(), barcode.name);
        // insert returns -1 when the row is rejected, for example when a null value hits the NOT
        // NULL constraint. That becomes 0, and any real row id becomes 1.
        return database.insert(CheckInBarcodeTable.getTableName(), null, values) == -1 ? 0 : 1;
    }
}
