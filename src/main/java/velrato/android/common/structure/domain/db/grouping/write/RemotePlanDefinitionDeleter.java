/*
 * Deletes plans from the plan table by their server id, one list item at a time. For each plan it
 * also removes the activity instances that carry that server id and have no timestamp. The count
 * for each plan is only the plan rows deleted, not the activity rows.
 */
package velrato.android.common.structure.domain.db.grouping.write;

import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.domain.db.grouping.PlanTable;
import velrato.android.common.structure.domain.model.session.Plan;

import java.util.List;

import velrato.android.common.structure.data.db.operations.ListCountTransaction;

public final class RemotePlanDefinitionDeleter extends ListCountTransaction<Plan> {

    public RemotePlanDefinitionDeleter(List<Plan> items) {
        super(items);
    }

    @Override
    public final int countItem(Plan definition) {
        // serverId is unboxed here, so a plan that was never given a server id fails with a
        // NullPointerException.
        long serverId = definition.serverId;
        int rowsDeleted = this.database.delete(PlanTable.getTableName(), this.buildWhereClause(PlanTable.getPlanIdColumn(), serverId), this.buildArgs(serverId));
        long id = definition.serverId;
        // Also removes the plan's activities that have no timestamp
        this.database.delete(ActivityInstanceTable.getTableName(),this.buildWhereClause(ActivityInstanceTable.getPlanIdColumn(), id)+" AND "+ActivityInstanceTable.getTimestampColumn()+" IS NULL", this.buildArgs(id));
        return rowsDeleted;
    }
}
