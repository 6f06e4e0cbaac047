/*
 * Deletes, as a ListCountTransaction, the plan_instance rows whose plan_inst_id equals each listed
 * item's planInstanceId.
 */
package velrato.android.common.structure.domain.db.plan.instance;

import velrato.android.common.structure.data.db.operations.ListCountTransaction;
import velrato.android.common.structure.domain.model.planinstance.PlanInstance;

import java.util.List;

public final class DeletePlanInstanceByPlanInstId extends ListCountTransaction {

    public DeletePlanInstanceByPlanInstId(List listItems) {
        super(listItems);
    }

    @Override
    public final int countItem(Object it) {
        // Unboxing into a primitive long throws NullPointerException if an item's planInstanceId
        // is null.
        long planInstanceId = ((PlanInstance) it).planInstanceId;
        return this.database.delete("plan_instance", buildWhereClause("plan_inst_id", Long.valueOf(planInstanceId)), buildArgs(Long.valueOf(planInstanceId)));
    }
}
