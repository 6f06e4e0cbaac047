package velrato.android.common.structure.domain.db.activityinstance.operations;

import velrato.android.common.structure.data.db.operations.ListCountTransaction;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.domain.model.activity.Activity2;

import java.util.List;

/**
 * Applies the activities the server reports as deleted: the local row with the same remote id
 * (act_inst_id) is removed. Counts the rows removed.
 */
public final class ActivityInstanceListOperation extends ListCountTransaction<Activity2> {

    public ActivityInstanceListOperation(List<Activity2> deletedActivities) {
        super(deletedActivities);
    }

    @Override
    public final int countItem(Activity2 activity) {
        if (activity.remoteId == null) {
            return 0;
        }
        return database.delete(ActivityInstanceTable.getTableName(),
                buildWhereClause(ActivityInstanceTable.getActivityInstanceIdColumn(), activity.remoteId),
                buildArgs(activity.remoteId));
    }
}
