/*
 * Turns one database cursor row into an Achievement by reading both the progress part and the
 * definition part from that same row. The row therefore has to carry the columns that both mappers
 * read.
 */
package velrato.android.common.structure.domain.model.achievement;

import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.domain.model.achievementdefinition.AchievementDefinitionMapper;
import velrato.android.common.structure.domain.model.achievementdefinition.DatabaseAchievement;
import velrato.android.common.structure.domain.model.userachievement.DatabaseUserAchievement;
import velrato.android.common.structure.domain.model.userachievement.UserAchievementMapper;

public final class AchievementCursorMapper extends CursorMapper implements CursorMapper.CursorConverter
{
    public UserAchievementMapper progressMapper;
    public AchievementDefinitionMapper definitionMapper;

    @Override
    public Object fromCursor(Cursor cursor)
    {
        // The progress part is read first, then the definition, both through the static fromCursor
        // methods on the row the caller has positioned the cursor on.
        DatabaseUserAchievement progress = UserAchievementMapper.fromCursor(cursor);
        DatabaseAchievement definition = AchievementDefinitionMapper.fromCursor(cursor);
        return new Achievement(progress, definition);
    }
}
