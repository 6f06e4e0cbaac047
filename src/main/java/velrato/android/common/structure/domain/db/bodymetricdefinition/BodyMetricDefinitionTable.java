/*
 * Describes the SQLite table that stores body metric definitions: its name, its column names and
 * how it is created and upgraded. BodyMetricDefinitionLoader and BodyMetricDefinitionQuery read
 * the name and columns through the static getters, so renaming a column here also changes their
 * SQL. createTable declares each column through TableBuilder, and onUpgrade leaves the table
 * unchanged.
 */
package velrato.android.common.structure.domain.db.bodymetricdefinition;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.db.TableBuilder;
import velrato.android.common.structure.domain.db.TableSchema;

import static velrato.android.common.structure.domain.db.TableBuilder.ColumnType.INTEGER;
import static velrato.android.common.structure.domain.db.TableBuilder.ColumnType.REAL;
import static velrato.android.common.structure.domain.db.TableBuilder.ColumnType.TEXT;
import static velrato.android.common.structure.domain.db.TableBuilder.ColumnConstraint.NOTNULL;
import static velrato.android.common.structure.domain.db.TableBuilder.ColumnConstraint.UNIQUE;

public final class BodyMetricDefinitionTable implements TableSchema {
    private static final String TABLE_NAME = "bodymetricdef";
    /**
     * Declared NOT NULL and UNIQUE, so each type has at most one definition row; findByType's
     * single-row lookup depends on this.
     */
    private static final String COLUMN_TYPE = "type";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_READ_ONLY = "read_only";
    private static final String COLUMN_PRO_ONLY = "pro_only";
    private static final String COLUMN_UNIT_METRIC = "unit_metric";
    private static final String COLUMN_UNIT_IMPERIAL = "unit_imperial";
    private static final String COLUMN_UNIT_TYPE = "unit_type";
    private static final String COLUMN_MAX = "max";
    private static final String COLUMN_INCREMENT = "increment";
    /**
     * Sort key that BodyMetricDefinitionQuery.orderBy uses for ascending order.
     */
    private static final String COLUMN_ORD = "ord";
    /**
     * Created as a column in createTable but has no getter in this class.
     */
    private static final String COLUMN_LAST_USED = "lastused";

    public static String getTableName() {
        return TABLE_NAME;
    }

    public static String getColumnType() {
        return COLUMN_TYPE;
    }

    public static String getColumnName() {
        return COLUMN_NAME;
    }

    public static String getColumnReadOnly() {
        return COLUMN_READ_ONLY;
    }

    public static String getColumnProOnly() {
        return COLUMN_PRO_ONLY;
    }

    public static String getColumnUnitMetric() {
        return COLUMN_UNIT_METRIC;
    }

    public static String getColumnUnitImperial() {
        return COLUMN_UNIT_IMPERIAL;
    }

    public static String getColumnUnitType() {
        return COLUMN_UNIT_TYPE;
    }

    public static String getColumnMax() {
        return COLUMN_MAX;
    }

    public static String getColumnIncrement() {
        return COLUMN_INCREMENT;
    }

    public static String getColumnOrd() {
        return COLUMN_ORD;
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        TableBuilder.create(db, TABLE_NAME)
                .addColumn(COLUMN_TYPE, TEXT, NOTNULL, UNIQUE)
                .addColumn(COLUMN_NAME, TEXT, NOTNULL)
                .addColumn(COLUMN_READ_ONLY, INTEGER)
                .addColumn(COLUMN_PRO_ONLY, INTEGER)
                .addColumn(COLUMN_UNIT_METRIC, TEXT)
                .addColumn(COLUMN_UNIT_IMPERIAL, TEXT)
                .addColumn(COLUMN_UNIT_TYPE, INTEGER)
                .addColumn(COLUMN_MAX, REAL)
                .addColumn(COLUMN_INCREMENT, REAL)
                .addColumn(COLUMN_ORD, INTEGER)
                .addColumn(COLUMN_LAST_USED, INTEGER)
                .create();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int previousVersion) {
        // No upgrade steps for this table.
    }
}
