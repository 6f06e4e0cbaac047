/*
 * Sets the viewed flag to 1 on instance rows whose achievement-id column equals the achievement's
 * progress id. It returns the number of rows the update changed, which AchievementViewMarker
 * emits.
 */
package velrato.android.common.structure.domain.db.achievementquery.update;

import android.content.ContentValues;

import velrato.android.common.structure.data.db.operations.CountTransaction;
import velrato.android.common.structure.domain.db.achievement.AchievementInstanceTable;
import velrato.android.common.structure.domain.model.achievement.Achievement;

public final class MarkAchievementViewed extends CountTransaction {

    private Achievement achievement;

    public MarkAchievementViewed(Achievement achievement) {
        this.achievement = achievement;
    }

    @Override
    public int count() {
        ContentValues cv = new ContentValues();
        cv.put(AchievementInstanceTable.getViewedColumn(), 1);
        // The match key comes from the progress object, not from the achievement itself.
        long id = achievement.progress.id;
        return database.update(AchievementInstanceTable.getTableName(), cv, buildWhereClause(AchievementInstanceTable.getAchIdColumn(), id), buildArgs(id));
    }
}
