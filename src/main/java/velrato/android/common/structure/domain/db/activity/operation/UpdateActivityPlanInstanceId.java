package velrato.android.common.structure.domain.db.activity.operation;

import android.content.ContentValues;

import velrato.android.common.structure.data.db.operations.CountTransaction;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.domain.model.planinstance.PlanInstance;

/**
 * After a plan instance was uploaded: gives the activities done in it (linked by the instance's
 * local id) the remote plan instance id. Counts the rows changed.
 */
public final class UpdateActivityPlanInstanceId extends CountTransaction {
    private final PlanInstance planInstance;
    private final long remotePlanInstanceId;

    public UpdateActivityPlanInstanceId(PlanInstance planInstance, long remotePlanInstanceId) {
        this.planInstance = planInstance;
        this.remotePlanInstanceId = remotePlanInstanceId;
    }

    @Override
    public final int count() {
        ContentValues values = new ContentValues();
        values.put(ActivityInstanceTable.getPlanInstIdColumn(), remotePlanInstanceId);
        return database.update(ActivityInstanceTable.getTableName(), values,
                buildWhereClause(ActivityInstanceTable.getPlanInstLocalIdColumn(), planInstance.localId),
                buildArgs(planInstance.localId));
    }
}
