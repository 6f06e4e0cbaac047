package velrato.android.virtuagym.structure.presentation.screen.workout.editor.days;

import android.database.Cursor;

import velrato.android.common.structure.data.DataMapper;
import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityCursorMapper;

/**
 * Maps the cursor's current row to an ActivityItem; the cursor must already be on that row.
 */
public final class ActivityItemCursorMapper extends ActivityCursorMapper implements DataMapper.CursorMapper {
    @Override
    public final Object map(Cursor cursor) {
        // The position is the day id column's value, not the row's index in the cursor.
        int position = CursorHelper.getInt(cursor, ActivityInstanceTable.getDayIdColumn());
        return new ActivityItem(getId(cursor), getPlanInstanceId(cursor), getThumbUrl(cursor), getDefaultThumbResource(cursor), getName(cursor), getDetails(cursor), isLocked(cursor), isSelected(cursor), position);
    }
}
