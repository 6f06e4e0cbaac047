package velrato.android.common.structure.injection.module;

import android.database.sqlite.SQLiteDatabase;

/**
 * Hands the opened app database to the app component.
 */
public final class DatabaseHolder {

    public final SQLiteDatabase database;

    public DatabaseHolder(SQLiteDatabase database) {
        this.database = database;
    }
}
