/*
 * Deletes, as a ListCountTransaction, the plan_instance row of each listed PlanInstance by its
 * local _id.
 */
package velrato.android.common.structure.domain.db.plan.instance;

import velrato.android.common.structure.data.db.operations.ListCountTransaction;
import velrato.android.common.structure.domain.model.planinstance.PlanInstance;

import java.util.List;

public final class DeletePlanInstanceById extends ListCountTransaction {

    public DeletePlanInstanceById(List listItems) {
        super(listItems);
    }

    @Override
    public final int countItem(Object it) {
        long localId = ((PlanInstance) it).localId;
        // delete returns how many rows it removed, so an item whose _id has no row counts 0 and a
        // match counts 1.
        return this.database.delete("plan_instance", buildWhereClause("_id", Long.valueOf(localId)), buildArgs(Long.valueOf(localId)));
    }
}
