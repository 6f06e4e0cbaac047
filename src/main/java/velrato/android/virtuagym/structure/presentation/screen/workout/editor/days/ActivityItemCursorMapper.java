package velrato.android.virtuagym.structure.presentation.screen.workout.editor.days;

import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityCursorMapper;

/**
 * Maps the cursor's current row to an ActivityItem; the cursor must already be on that row and
 * carry the instance's day id, order, link flag and plan instance id besides the columns
 * ActivityCursorMapper reads.
 */
public final class ActivityItemCursorMapper extends ActivityCursorMapper implements CursorMapper.CursorConverter<ActivityItem> {
    @Override
    public final ActivityItem fromCursor(Cursor cursor) {
        // The position is the stored order within the day, not the row's index in the cursor.
        int position = CursorHelper.getInt(cursor, ActivityInstanceTable.getOrderColumn());
        int dayId = CursorHelper.getInt(cursor, ActivityInstanceTable.getDayIdColumn());
        long planInstanceId = CursorHelper.getLong(cursor, ActivityInstanceTable.getPlanInstLocalIdColumn());
        long activityDefinitionId = CursorHelper.getLong(cursor, ActivityInstanceTable.getActdefIdColumn());
        boolean linked = CursorHelper.getBoolean(cursor, ActivityInstanceTable.getLinkedToNextInOrderColumn());
        // Rows come in unchecked; checking is state of the editor screen, not of the stored plan.
        return new ActivityItem(getId(cursor), planInstanceId, getThumbUrl(cursor), getDefaultThumbResource(cursor), getName(cursor), getDetails(cursor), isLocked(cursor), false, position, dayId, linked, activityDefinitionId);
    }
}
