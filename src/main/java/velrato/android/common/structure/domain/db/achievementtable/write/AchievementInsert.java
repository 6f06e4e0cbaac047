/*
 * Writes a list of achievement definitions into the definition table, one replace per item. Each
 * item counts as 1 if its row was stored and 0 otherwise. The list is handed to
 * ListCountTransaction, and countItem handles one element of it as an Object.
 */
package velrato.android.common.structure.domain.db.achievementtable.write;

import android.content.ContentValues;

import velrato.android.common.structure.data.db.operations.ListCountTransaction;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.di.component.Injector;
import velrato.android.common.structure.domain.db.achievementtable.AchievementSchema;
import velrato.android.common.structure.domain.model.achievementdefinition.AchievementDefinition;
import velrato.android.common.structure.domain.model.achievementdefinition.AchievementDefinitionMapper;

import java.util.List;

import javax.inject.Inject;

public final class AchievementInsert extends ListCountTransaction {

    @Inject
    public AchievementDefinitionMapper definition;

    /**
     * Injection runs in the constructor, so ComponentHolder.component must be set
     * before any instance is created.
     */
    public AchievementInsert(List<AchievementDefinition> achievementDefinitions) {
        super(achievementDefinitions);
        Injector.builder()
                .component(ComponentHolder.component)
                .build()
                .inject(this);
    }

    @Override
    public int countItem(Object item) {
        // Any element that is not an AchievementDefinition fails this cast with a
        // ClassCastException.
        AchievementDefinition achievement = (AchievementDefinition) item;
        ContentValues cv = new ContentValues();
        cv.put(AchievementSchema.getIdColumn(), achievement.id);
        cv.put(AchievementSchema.getAchievedMessageColumn(), achievement.achievedMessage);
        // SQLite has no boolean type, so hidden is stored as 1 or 0.
        cv.put(AchievementSchema.getHiddenColumn(), achievement.hidden ? 1 : 0);
        cv.put(AchievementSchema.getNameColumn(), achievement.name);
        cv.put(AchievementSchema.getUrlIdColumn(), achievement.urlId);
        cv.put(AchievementSchema.getThumbColumn(), achievement.thumb);
        cv.put(AchievementSchema.getPointsColumn(), achievement.points);
        cv.put(AchievementSchema.getTypeColumn(), achievement.type);
        cv.put(AchievementSchema.getHintColumn(), achievement.hint);
        // On a clash with the UNIQUE id column, replace removes the old row and inserts this one.
        // It returns the new row id, or -1 on error.
        long r = database.replace(AchievementSchema.getTableName(), null, cv);
        // A result of -1 counts as 0, and any positive row id counts as 1.
        if (r > 0) {
            return 1;
        } else {
            return 0;
        }
    }
}
