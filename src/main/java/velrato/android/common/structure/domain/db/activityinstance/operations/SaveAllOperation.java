package velrato.android.common.structure.domain.db.activityinstance.operations;

import android.content.ContentValues;

import velrato.android.common.structure.data.db.operations.ListCountTransaction;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.model.activity.ActivityInstanceMapper;

import java.util.List;

/**
 * Writes each activity: a stored one (with a local id) is updated, a new one inserted and given
 * its new local id. Counts the rows written.
 */
public final class SaveAllOperation extends ListCountTransaction<Activity2> {

    public SaveAllOperation(List<Activity2> activities) {
        super(activities);
    }

    @Override
    public final int countItem(Activity2 activity) {
        ContentValues values = ActivityInstanceMapper.toContentValues(activity);
        if (activity.id != null) {
            return database.update(ActivityInstanceTable.getTableName(), values,
                    buildWhereClause(ActivityInstanceTable.getIdColumn(), activity.id), buildArgs(activity.id));
        }
        long id = database.insert(ActivityInstanceTable.getTableName(), null, values);
        if (id <= 0) {
            return 0;
        }
        activity.id = id;
        return 1;
    }
}
