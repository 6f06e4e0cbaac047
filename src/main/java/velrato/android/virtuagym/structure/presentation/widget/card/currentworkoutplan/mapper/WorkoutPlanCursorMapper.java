/*
 * Turns one row of the current-plan query into a WorkoutHistoryItem.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.mapper;

import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.db.grouping.PlanTable;
import velrato.android.virtuagym.structure.presentation.screen.workout.history.data.WorkoutHistoryItem;

public final class WorkoutPlanCursorMapper extends CursorMapper implements CursorMapper.CursorConverter {
    @Override
    public final Object fromCursor(Cursor cursor) {
        // Columns are read by name, so the query must select _id, plan_inst_id, start_date,
        // end_date and the PlanTable name and thumbnail columns. Both dates are read as epoch
        // milliseconds.
        return new WorkoutHistoryItem(CursorHelper.getLong(cursor, "_id"), CursorHelper.getLong(cursor, "plan_inst_id"), DateTime.ofMillis(CursorHelper.getLong(cursor, "start_date")), DateTime.ofMillis(CursorHelper.getLong(cursor, "end_date")), CursorHelper.getString(cursor, PlanTable.getNameColumn()), CursorHelper.getString(cursor, PlanTable.getThumbnailColumn()));
    }
}
