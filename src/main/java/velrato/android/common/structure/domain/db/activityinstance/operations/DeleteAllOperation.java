package velrato.android.common.structure.domain.db.activityinstance.operations;

import velrato.android.common.structure.data.db.operations.CountTransaction;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;

/**
 * Removes every activity of the diary (the rows with a timestamp). The exercises of plan
 * definitions' days have none and stay: they come with the plans, not with the activity sync.
 */
public final class DeleteAllOperation extends CountTransaction {

    @Override
    public final int count() {
        return database.delete(ActivityInstanceTable.getTableName(), ActivityInstanceTable.getTimestampColumn() + " IS NOT NULL", null);
    }
}
