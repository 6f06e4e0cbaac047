/*
 * Overwrites chosen columns of one activity-instance row, the one whose id column equals the
 * activity's local id, and returns the number of rows changed.
 */
package velrato.android.common.structure.domain.db.activityinstance.operations;

import android.content.ContentValues;

import velrato.android.common.structure.data.db.operations.CountTransaction;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.domain.model.activity.Activity2;

/**
 * Writes the given values into the row of one activity, found by its local id.
 */
public final class UpdateValuesOperation extends CountTransaction {
    private final Activity2 activity;
    /**
     * Only the columns present in these values are written; every other column of the row keeps
     * its contents.
     */
    private final ContentValues values;

    public UpdateValuesOperation(Activity2 activity, ContentValues values) {
        this.activity = activity;
        this.values = values;
    }

    @Override
    public final int count() {
        // The result is the count that SQLiteDatabase.update reports, so 0 means no row had the
        // activity's id.
        return database.update(ActivityInstanceTable.getTableName(), values,
                buildWhereClause(ActivityInstanceTable.getIdColumn(), activity.id), buildArgs(activity.id));
    }
}
