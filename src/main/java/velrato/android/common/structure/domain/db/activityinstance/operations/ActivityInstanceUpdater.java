package velrato.android.common.structure.domain.db.activityinstance.operations;

import android.content.ContentValues;

import velrato.android.common.structure.data.db.operations.CountTransaction;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.domain.model.activity.Activity2;

/**
 * Writes the given values into the local row of an activity that came from the server, found by
 * its remote id (act_inst_id).
 */
public final class ActivityInstanceUpdater extends CountTransaction {
    private final Activity2 activity;
    private final ContentValues values;

    public ActivityInstanceUpdater(Activity2 activity, ContentValues values) {
        this.activity = activity;
        this.values = values;
    }

    @Override
    public final int count() {
        return database.update(ActivityInstanceTable.getTableName(), values,
                buildWhereClause(ActivityInstanceTable.getActivityInstanceIdColumn(), activity.remoteId),
                buildArgs(activity.remoteId));
    }
}
