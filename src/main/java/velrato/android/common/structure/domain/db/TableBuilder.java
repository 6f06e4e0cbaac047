package velrato.android.common.structure.domain.db;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds and runs the CREATE TABLE statement of one table, plus an index for every column that is
 * followed by {@link #index()}. Also holds the small SQL helpers the schemas share.
 */
public final class TableBuilder {

    public enum ColumnType {
        INTEGER, TEXT, REAL
    }

    public enum ColumnConstraint {
        NOTNULL("NOT NULL"), UNIQUE("UNIQUE");

        private final String sql;

        ColumnConstraint(String sql) {
            this.sql = sql;
        }
    }

    private final SQLiteDatabase db;
    private final String table;
    private final List<String> columns = new ArrayList<>();
    private final List<String> indexedColumns = new ArrayList<>();
    private String lastColumn;

    private TableBuilder(SQLiteDatabase db, String table) {
        this.db = db;
        this.table = table;
    }

    public static TableBuilder create(SQLiteDatabase db, String table) {
        return new TableBuilder(db, table);
    }

    /**
     * Adds the local row id "_id" as an autoincrementing primary key.
     */
    public TableBuilder addIdColumn() {
        columns.add("_id INTEGER PRIMARY KEY AUTOINCREMENT");
        lastColumn = "_id";
        return this;
    }

    public TableBuilder addColumn(String name, ColumnType type, ColumnConstraint... constraints) {
        StringBuilder column = new StringBuilder(name).append(' ').append(type.name());
        for (ColumnConstraint constraint : constraints) {
            column.append(' ').append(constraint.sql);
        }
        columns.add(column.toString());
        lastColumn = name;
        return this;
    }

    /**
     * Indexes the column added last.
     */
    public TableBuilder index() {
        indexedColumns.add(lastColumn);
        return this;
    }

    /**
     * Creates the table, then its indexes.
     */
    public void create() {
        db.execSQL("CREATE TABLE " + table + " (" + TextUtils.join(", ", columns) + ")");
        for (String column : indexedColumns) {
            createIndex(db, table, new String[]{column});
        }
    }

    /**
     * Creates the index "table_col1_col2_idx" over the given columns.
     */
    public static void createIndex(SQLiteDatabase db, String table, String[] columns) {
        String name = table + "_" + TextUtils.join("_", columns) + "_idx";
        db.execSQL("CREATE INDEX " + name + " ON " + table + " (" + TextUtils.join(", ", columns) + ")");
    }

    public static void dropTable(SQLiteDatabase db, String table) {
        db.execSQL("DROP TABLE " + table);
    }

    public static void dropTableIfExists(SQLiteDatabase db, String table) {
        db.execSQL("DROP TABLE IF EXISTS " + table);
    }

    /**
     * Quotes a text value for use inside SQL, e.g. in a LIKE clause.
     */
    public static String sqlEscapeString(String value) {
        return DatabaseUtils.sqlEscapeString(value);
    }

    /**
     * Runs a query whose first column of the first row is a number, e.g. a COUNT, and returns it.
     */
    public static long longForQuery(SQLiteDatabase db, String query, String[] selectionArgs) {
        return DatabaseUtils.longForQuery(db, query, selectionArgs);
    }
}
