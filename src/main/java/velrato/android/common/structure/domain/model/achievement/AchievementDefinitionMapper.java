/*
 * Converts a user's achievement state between forms. fromJsonModels turns the API's instance
 * models into this package's AchievementDefinition objects, which hold progress and unlock state
 * rather than the badge definitions of the achievementdefinition package. toContentValues turns
 * one of those objects into a row for the achievement_instance table. Nothing here reads rows
 * back.
 */
package velrato.android.common.structure.domain.model.achievement;

import android.content.ContentValues;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.domain.api.achievementinstance.jsonmodel.AchievementInstanceJsonModel;
import velrato.android.common.structure.domain.db.achievement.AchievementInstanceTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the achievement instances of the API into {@link AchievementDefinition}s, and those into
 * rows of the achievement_instance table.
 */
public final class AchievementDefinitionMapper extends CursorMapper implements CursorMapper.Converter<AchievementInstanceJsonModel, AchievementDefinition> {

    /**
     * jsonModels must not be null, since the loop iterates over it directly. The result has one
     * entry per model, in the same order.
     */
    @Override
    public List<AchievementDefinition> fromJsonModels(List<AchievementInstanceJsonModel> jsonModels) {
        List<AchievementDefinition> achievements = new ArrayList<>();
        for (AchievementInstanceJsonModel jsonModel : jsonModels) {
            // Only a viewed value of exactly 1 gives true; 0 and any other number give false.
            achievements.add(new AchievementDefinition(jsonModel.achId, jsonModel.progress, jsonModel.timestampAchieved, jsonModel.viewed == 1));
        }
        return achievements;
    }

    public static ContentValues toContentValues(AchievementDefinition achievement) {
        ContentValues values = new ContentValues();
        values.put(AchievementInstanceTable.getAchIdColumn(), achievement.achievementId);
        // Always written as 0, so a row stored from this object counts as not deleted, whatever it
        // was before.
        values.put(AchievementInstanceTable.getDeletedColumn(), 0);
        values.put(AchievementInstanceTable.getTimestampAchievedColumn(), achievement.timestampAchieved);
        values.put(AchievementInstanceTable.getProgressColumn(), achievement.progress);
        // Written back as 1 or 0, the form fromJsonModels reads from the API.
        values.put(AchievementInstanceTable.getViewedColumn(), achievement.viewed ? 1 : 0);
        return values;
    }
}
