package velrato.android.common.structure.domain.db.activityinstance.operations;

import velrato.android.common.structure.data.db.operations.CountTransaction;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;

/**
 * Removes every activity.
 */
public final class DeleteAllOperation extends CountTransaction {

    @Override
    public final int count() {
        return database.delete(ActivityInstanceTable.getTableName(), null, null);
    }
}
