package velrato.android.common.structure.domain.db.plan.instance;

import velrato.android.common.structure.data.db.operations.CountTransaction;

public final class DeletePlanInstances extends CountTransaction {

    @Override
    protected final int count() {
        // A null where clause removes every row from plan_instance.
        return db.delete("plan_instance", null, null);
    }
}
