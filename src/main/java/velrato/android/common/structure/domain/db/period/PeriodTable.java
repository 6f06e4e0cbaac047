package velrato.android.common.structure.domain.db.period;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.db.TableBuilder;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnType;
import velrato.android.common.structure.domain.db.TableSchema;

/**
 * Schema of the period table: the period (a number of days) that the synced statistics cover.
 */
public final class PeriodTable implements TableSchema {

    private static final String tableName = "period";
    private static final String periodColumn = "period";

    public static String getTableName() {
        return tableName;
    }

    public static String getPeriodColumn() {
        return periodColumn;
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        TableBuilder.create(db, tableName)
                .addIdColumn()
                .addColumn(periodColumn, ColumnType.INTEGER)
                .create();
    }

    /**
     * The table has no migrations of its own; the app database's upgrade steps change it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion) {
    }
}
