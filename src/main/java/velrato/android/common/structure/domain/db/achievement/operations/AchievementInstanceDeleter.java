/*
 * Clears the achievement instance table as a CountTransaction whose count is the number of rows
 * removed.
 */
package velrato.android.common.structure.domain.db.achievement.operations;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.data.db.operations.CountTransaction;
import velrato.android.common.structure.domain.db.achievement.AchievementInstanceTable;

/**
 * Deletes all achievement instances from the local database.
 */

public final class AchievementInstanceDeleter extends CountTransaction {
    @Override
    public final int count() {
        SQLiteDatabase db = this.database;
        // A null where clause and null arguments make delete remove every row, and it returns how
        // many rows went.
        return db.delete(AchievementInstanceTable.getTableName(), null, null);
    }
}
