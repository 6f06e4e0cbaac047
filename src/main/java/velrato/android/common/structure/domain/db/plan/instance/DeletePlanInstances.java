/*
 * Empties plan_instance in one CountTransaction; a null where clause makes delete remove every row
 * and return how many it removed.
 */
package velrato.android.common.structure.domain.db.plan.instance;

import velrato.android.common.structure.data.db.operations.CountTransaction;

public final class DeletePlanInstances extends CountTransaction {

    @Override
    public final int count() {
        return database.delete("plan_instance", null, null);
    }
}
