/*
 * Loads the check-in barcode table as a list of Barcode objects. getAllBarcodes builds a select
 * over the whole table, CursorQueryTask runs it, and CursorListMapper turns each cursor row into a
 * Barcode through BarcodeConverter.
 */
package velrato.android.common.structure.domain.db.checkinbarcode;

import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.barcode.BarcodeType;
import velrato.android.common.structure.data.db.CursorListMapper;
import velrato.android.common.structure.data.db.InvalidCursorException;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.operations.CursorQueryTask;
import velrato.android.common.structure.domain.model.barcode.Barcode;

import java.util.List;

import rx.Single;

/**
 * Reads the stored check-in barcodes, in the order they were added.
 */
public final class CheckInBarcodeRepository {

    public final Single<List<Barcode>> getAllBarcodes() {
        // There is no WHERE clause, so every stored barcode is read. Ordering by _id makes the
        // sequence follow row ids rather than whatever order SQLite happens to return.
        QueryBuilder.BuiltQuery query = new QueryBuilder().select().from(CheckInBarcodeTable.getTableName()).orderBy("_id").build();
        return new CursorQueryTask(query).query().map(new CursorListMapper<>(new BarcodeConverter()));
    }

    /**
     * Looks each column up by name, so the column order in the table does not matter to this
     * converter.
     */
    static final class BarcodeConverter implements CursorMapper.CursorConverter<Barcode> {
        @Override
        public Barcode fromCursor(Cursor cursor) throws InvalidCursorException {
            try {
                String value = cursor.getString(cursor.getColumnIndexOrThrow(CheckInBarcodeTable.getValueColumn()));
                BarcodeType type = BarcodeType.fromId(cursor.getString(cursor.getColumnIndexOrThrow(CheckInBarcodeTable.getTypeColumn())));
                // name is the only column without NOT NULL, so the Barcode may get a null name
                // here.
                String name = cursor.getString(cursor.getColumnIndexOrThrow(CheckInBarcodeTable.getNameColumn()));
                return new Barcode(value, type, name);
            } catch (IllegalArgumentException e) {
                throw new InvalidCursorException(e);
            }
        }
    }
}
