package velrato.android.common.structure.domain.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * One table of a {@link BaseDatabase}: creates it in a new database and brings it up to date when
 * an older database is opened.
 */
public interface TableSchema {

    /**
     * Creates the table (and its indexes) in the given database.
     */
    void createTable(SQLiteDatabase db);

    /**
     * Applies the changes the table needs when a database of the given older version is opened.
     */
    void onUpgrade(SQLiteDatabase db, int oldVersion);
}
