/*
 * Maps achievement definitions in two separate directions. fromJsonModels turns API models into
 * AchievementDefinition objects and skips the ones flagged deleted. fromCursor turns the current
 * row of the definition table into a DatabaseAchievement, which holds only the four texts that are
 * shown.
 */
package velrato.android.common.structure.domain.model.achievementdefinition;

import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.domain.api.achievementdefinition.jsonmodel.AchievementDefinitionJsonModel;
import velrato.android.common.structure.domain.db.achievementtable.AchievementSchema;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the achievement definitions of the API into {@link AchievementDefinition}s, and a row of
 * the achievement_definition table into a {@link DatabaseAchievement}. Definitions the server marks
 * deleted are left out.
 */
public final class AchievementDefinitionMapper extends CursorMapper implements CursorMapper.Converter<AchievementDefinitionJsonModel, AchievementDefinition> {

    @Override
    public List<AchievementDefinition> fromJsonModels(List<AchievementDefinitionJsonModel> jsonModels) {
        // One entry per model whose deleted is not 1, in input order. jsonModels must not be null.
        List<AchievementDefinition> definitions = new ArrayList<>();
        for (AchievementDefinitionJsonModel jsonModel : jsonModels) {
            // Only exactly 1 drops a definition; 0 or any other value keeps it.
            if (jsonModel.deleted == 1) {
                continue;
            }
            // hidden is read the same way: true only for 1.
            definitions.add(new AchievementDefinition(jsonModel.achId, jsonModel.name, jsonModel.urlId, jsonModel.thumb,
                    jsonModel.hidden == 1, jsonModel.points, jsonModel.type, jsonModel.achievedMessage, jsonModel.hint));
        }
        return definitions;
    }

    /**
     * Reads the row the cursor is on now, looking up each column by the name AchievementSchema
     * gives. The achieved message becomes the DatabaseAchievement's description and the thumb its
     * imageName.
     */
    public static DatabaseAchievement fromCursor(Cursor cursor) {
        return new DatabaseAchievement(
                CursorHelper.getString(cursor, AchievementSchema.getNameColumn()),
                CursorHelper.getString(cursor, AchievementSchema.getAchievedMessageColumn()),
                CursorHelper.getString(cursor, AchievementSchema.getHintColumn()),
                CursorHelper.getString(cursor, AchievementSchema.getThumbColumn()));
    }
}
