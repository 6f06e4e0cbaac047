/*
 * Turns the current cursor row into an ActivityDetailItem, reading the common fields through
 * inherited helpers and two further columns directly.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.items;

import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityCursorMapper;

public final class WorkoutCursorMapper extends ActivityCursorMapper implements CursorMapper.CursorConverter<ActivityDetailItem> {
    @Override
    public final ActivityDetailItem fromCursor(Cursor cursor) {
        long ident = getId(cursor);
        long timestamp = getTimestamp(cursor);
        String thumbUrl = getThumbUrl(cursor);
        int defaultThumbResource = getDefaultThumbResource(cursor);
        String name = getName(cursor);
        String details = getDetails(cursor);
        boolean isLocked = isLocked(cursor);
        // The completed flag becomes the item's initial selected state.
        boolean isCompleted = isCompleted(cursor);
        // The position is the day id column of the activity instance table, and the definition id
        // comes from the activity definition table, so the cursor must expose columns of both
        // tables.
        int position = CursorHelper.getInt(cursor, ActivityInstanceTable.getDayIdColumn());
        long activityDefinitionId = CursorHelper.getLong(cursor, ActivityDefinitionTable.getActivityDefinitionIdColumn());

        return new ActivityDetailItem(ident, timestamp, thumbUrl, defaultThumbResource, name, details, isLocked, isCompleted, position, activityDefinitionId);
    }
}
