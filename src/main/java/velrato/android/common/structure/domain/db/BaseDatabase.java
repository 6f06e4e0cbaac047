package velrato.android.common.structure.domain.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

/**
 * An SQLite database made of {@link TableSchema}s. A new database gets every table of
 * {@link #getTables()}; an older one lets each of those tables upgrade itself and then each table
 * that {@link #getUpgradeTables} hands back for a version step.
 */
public abstract class BaseDatabase extends SQLiteOpenHelper {

    /**
     * The schema version: the last upgrade step of the app database.
     */
    public static final int DATABASE_VERSION = 81;

    public BaseDatabase(Context context, String databaseName) {
        super(context, databaseName, null, DATABASE_VERSION);
    }

    /**
     * @return every table of the current schema
     */
    public abstract List<TableSchema> getTables();

    /**
     * @return the tables that the step to the given version changes
     */
    public abstract List<TableSchema> getUpgradeTables(SQLiteDatabase database, int version);

    @Override
    public void onCreate(SQLiteDatabase database) {
        for (TableSchema table : getTables()) {
            table.createTable(database);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (newVersion <= oldVersion) {
            return;
        }
        for (TableSchema table : getTables()) {
            table.onUpgrade(database, oldVersion);
        }
        for (int version = oldVersion + 1; version <= newVersion; version++) {
            for (TableSchema table : getUpgradeTables(database, version)) {
                table.onUpgrade(database, oldVersion);
            }
        }
    }

    /**
     * A downgrade goes through onUpgrade as well, so a subclass can rebuild its tables there.
     */
    @Override
    public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        onUpgrade(database, oldVersion, newVersion);
    }
}
