/*
 * Deletes plans from the plan table by their local id, one list item at a time. For each plan it
 * also removes that plan's activity instances that have no timestamp. The count for each plan is
 * only the number of plan rows deleted, so the removed activity rows are not counted.
 */
package velrato.android.common.structure.domain.db.grouping.write;

import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.domain.db.grouping.PlanTable;
import velrato.android.common.structure.domain.model.session.Plan;

import java.util.Arrays;
import java.util.List;

import velrato.android.common.structure.data.db.operations.ListCountTransaction;

public final class LocalPlanDefinitionDeleter extends ListCountTransaction<Plan> {

    public LocalPlanDefinitionDeleter(Plan plan) {
        // Wraps the single plan in a one-element list, so the same per-item path runs.
        this(Arrays.asList(plan));
    }

    public LocalPlanDefinitionDeleter(List<Plan> items) {
        super(items);
    }

    @Override
    public final int countItem(Plan definition) {
        // definition.id is a boxed value unboxed here, so a plan with no local id fails with a
        // NullPointerException before anything is deleted.
        long localId = definition.id;
        int rowsDeleted = this.database.delete(PlanTable.getTableName(), this.buildWhereClause(PlanTable.getIdColumn(), localId), this.buildArgs(localId));
        long id = definition.id;
        // Also removes the plan's activities that have no timestamp
        this.database.delete(ActivityInstanceTable.getTableName(),this.buildWhereClause(ActivityInstanceTable.getPlanDefinitionLocalIdColumn(), id)+" AND "+ActivityInstanceTable.getTimestampColumn()+" IS NULL", this.buildArgs(id));
        return rowsDeleted;
    }
}
