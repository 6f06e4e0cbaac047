/*
 * Deletes every row of the definition table, since a null where clause matches all rows, and
 * returns the deleted count.
 */
package velrato.android.common.structure.domain.db.achievementtable.write;

import velrato.android.common.structure.data.db.operations.CountTransaction;
import velrato.android.common.structure.domain.db.achievementtable.AchievementSchema;

public final class ClearAchievements extends CountTransaction {

    @Override
    public int count() {
        return database.delete(AchievementSchema.getTableName(), null, null);
    }
}
