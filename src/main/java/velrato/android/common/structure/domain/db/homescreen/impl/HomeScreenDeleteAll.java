/*
 * Clears every stored home screen settings row by calling delete with no where clause, and returns
 * whatever delete reports as the count.
 */
package velrato.android.common.structure.domain.db.homescreen.impl;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.data.db.operations.CountTransaction;
import velrato.android.common.structure.domain.db.homescreen.HomeScreenTable;

public final class HomeScreenDeleteAll extends CountTransaction {
    @Override
    public final int count() {
        SQLiteDatabase database = this.database;
        return database.delete(HomeScreenTable.getTableName(), null, null);
    }
}
