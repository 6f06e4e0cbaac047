package velrato.android.common.structure.domain.db.foodplan.operation;

import android.content.ContentValues;

import velrato.android.common.structure.data.db.operations.CountTransaction;
import velrato.android.common.structure.domain.db.foodplan.FoodPlanTable;
import velrato.android.common.structure.domain.model.foodplan.FoodPlan;

/**
 * After an upload: gives the local plan the id the server assigned and marks it clean. Without an
 * id (the response could not be read) the plan stays as it was, to be sent again.
 */
public final class FoodPlanIdWriter extends CountTransaction {
    private final FoodPlan plan;
    private final Long planId;

    public FoodPlanIdWriter(FoodPlan plan, Long planId) {
        this.plan = plan;
        this.planId = planId;
    }

    @Override
    public final int count() {
        if (planId == null) {
            return 0;
        }
        ContentValues values = new ContentValues();
        values.put(FoodPlanTable.getServerIdColumn(), planId);
        values.put(FoodPlanTable.getDirtyColumn(), 0);
        return database.update(FoodPlanTable.getTableName(), values,
                buildWhereClause(FoodPlanTable.getRowIdColumn(), plan.localId), buildArgs(plan.localId));
    }
}
