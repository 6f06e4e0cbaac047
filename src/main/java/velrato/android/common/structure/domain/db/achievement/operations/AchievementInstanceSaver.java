/*
 * Writes achievement definitions into the achievement instance table one item at a time, as the
 * ListCountTransaction base calls countItem for each list element. Each item is matched by its
 * achievementId on the ach_id column. It is updated if a row exists and inserted otherwise, and it
 * adds 1 to the count only when one of those writes succeeded.
 */
package velrato.android.common.structure.domain.db.achievement.operations;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.data.db.operations.ListCountTransaction;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.di.component.Injector;
import velrato.android.common.structure.domain.db.achievement.AchievementInstanceTable;
import velrato.android.common.structure.domain.model.achievement.AchievementDefinition;
import velrato.android.common.structure.domain.model.achievement.AchievementDefinitionMapper;

import java.util.List;

import javax.inject.Inject;

public final class AchievementInstanceSaver extends ListCountTransaction {

    @Inject
    public AchievementDefinitionMapper valuesMapper;

    /** Updates the row of the given achievement and inserts it when no row was updated. */
    @Override
    public final int countItem(Object item) {
        AchievementDefinition achievementDefinition = (AchievementDefinition) item;
        long achievementId = achievementDefinition.achievementId;
        SQLiteDatabase db = this.database;
        String tableName = AchievementInstanceTable.getTableName();
        ContentValues values = AchievementDefinitionMapper.toContentValues(achievementDefinition);
        int update = db.update(tableName, values, buildWhereClause(AchievementInstanceTable.getAchIdColumn(), Long.valueOf(achievementId)), buildArgs(Long.valueOf(achievementId)));
        // update returns the number of rows changed; zero is turned into -1 so that the insert
        // branch runs.
        long result = update > 0 ? (long) update : -1;
        if (result <= 0) {
            SQLiteDatabase insertDb = this.database;
            // insert returns the new row id, or -1 when the insert fails.
            result = insertDb.insert(AchievementInstanceTable.getTableName(), null, AchievementDefinitionMapper.toContentValues(achievementDefinition));
        }
        // For example, an update touching 1 row counts 1, an insert giving row id 7 counts 1, and
        // a failed insert returning -1 counts 0.
        return result > 0 ? 1 : 0;
    }

    public AchievementInstanceSaver(List<AchievementDefinition> list) {
        super(list);
        // Injection runs after super(list) and fills the @Inject field from the shared component
        // held by ComponentHolder.
        Injector.builder().component(ComponentHolder.component).build().inject(this);
    }
}
