/*
 * Inserts each activity of the list as a new activity-instance row built by
 * ActivityInstanceMapper. On success it writes the new row id back into the same activity object,
 * so callers holding the list see the local ids afterwards.
 */
package velrato.android.common.structure.domain.db.activityinstance.operations;

import velrato.android.common.structure.data.db.operations.ListCountTransaction;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.model.activity.ActivityInstanceMapper;

import java.util.List;

/**
 * Inserts each activity as a new row and gives it the new local id. Counts the rows inserted.
 */
public final class InsertOperation extends ListCountTransaction<Activity2> {

    public InsertOperation(List<Activity2> activities) {
        super(activities);
    }

    @Override
    public final int countItem(Activity2 activity) {
        long id = database.insert(ActivityInstanceTable.getTableName(), null, ActivityInstanceMapper.toContentValues(activity));
        // SQLiteDatabase.insert returns -1 when the insert fails; such an activity counts 0 and
        // keeps whatever id it had before.
        if (id <= 0) {
            return 0;
        }
        activity.id = id;
        return 1;
    }
}
