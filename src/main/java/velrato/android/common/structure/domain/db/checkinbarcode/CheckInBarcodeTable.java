/*
 * Defines the check-in barcode table and exposes its name and column names through static getters.
 * The inserter, remover and repository all build their SQL from these getters, so reads and writes
 * share one set of names.
 */
package velrato.android.common.structure.domain.db.checkinbarcode;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.db.TableBuilder;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnConstraint;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnType;
import velrato.android.common.structure.domain.db.TableSchema;

/**
 * Schema of the check-in barcode table: the barcodes the user added, kept on the device only.
 */
public final class CheckInBarcodeTable implements TableSchema {

    private static final String tableName = "checkin_barcode";
    private static final String valueColumn = "value";
    private static final String typeColumn = "type";
    private static final String nameColumn = "name";

    public static String getTableName() {
        return tableName;
    }

    public static String getValueColumn() {
        return valueColumn;
    }

    public static String getTypeColumn() {
        return typeColumn;
    }

    public static String getNameColumn() {
        return nameColumn;
    }

    /**
     * Creates the table with an id column first, then value, type and name.
     */
    @Override
    public void createTable(SQLiteDatabase db) {
        // value and type are NOT NULL, so an insert missing either is rejected. name may be stored
        // as NULL.
        TableBuilder.create(db, tableName)
                .addIdColumn()
                .addColumn(valueColumn, ColumnType.TEXT, ColumnConstraint.NOTNULL)
                .addColumn(typeColumn, ColumnType.TEXT, ColumnConstraint.NOTNULL)
                .addColumn(nameColumn, ColumnType.TEXT)
                .create();
    }

    /**
     * Does nothing for any oldVersion, so a change made to createTable is not applied by this
     * method to a table that already exists.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion) {
    }
}
