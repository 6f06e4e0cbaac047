/*
 * Deletes the activity-instance row whose id column equals the activity's local id. The result is
 * the row count that SQLiteDatabase.delete reports, and it is 0 when no row has that id.
 */
package velrato.android.common.structure.domain.db.activityinstance.operations;

import velrato.android.common.structure.data.db.operations.CountTransaction;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.domain.model.activity.Activity2;

/**
 * Removes the row of one activity, found by its local id.
 */
public final class DeleteOperation extends CountTransaction {
    /**
     * Only activity.id is read, and only when count() runs, so an id given to the activity after
     * construction is the one used.
     */
    private final Activity2 activity;

    public DeleteOperation(Activity2 activity) {
        this.activity = activity;
    }

    @Override
    public final int count() {
        return database.delete(ActivityInstanceTable.getTableName(),
                buildWhereClause(ActivityInstanceTable.getIdColumn(), activity.id), buildArgs(activity.id));
    }
}
