/*
 * Builds one DatabaseUserAchievement from the cursor's current row. Each column is read through
 * CursorHelper under the column name AchievementInstanceTable gives.
 */
package velrato.android.common.structure.domain.model.userachievement;

import android.database.Cursor;

import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.db.achievement.AchievementInstanceTable;

/**
 * Reads a row of the achievement_instance table; the unlock time is stored in seconds.
 */
public final class UserAchievementMapper {

    /**
     * The caller positions the cursor on a row first. A stored 0 passes through DateTime.ofSeconds
     * as epoch 0, the value DatabaseUserAchievement uses for an achievement not yet unlocked.
     */
    public static DatabaseUserAchievement fromCursor(Cursor cursor) {
        // The arguments follow the constructor's order: id, unlock time, seen flag, then progress.
        return new DatabaseUserAchievement(
                CursorHelper.getInt(cursor, AchievementInstanceTable.getAchIdColumn()),
                DateTime.ofSeconds(CursorHelper.getLong(cursor, AchievementInstanceTable.getTimestampAchievedColumn())),
                CursorHelper.getBoolean(cursor, AchievementInstanceTable.getViewedColumn()),
                CursorHelper.getInt(cursor, AchievementInstanceTable.getProgressColumn()));
    }
}
