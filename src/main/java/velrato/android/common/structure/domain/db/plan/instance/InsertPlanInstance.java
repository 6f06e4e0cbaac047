/*
 * Stores each listed PlanInstance in plan_instance as a ListCountTransaction, counting 1 for an
 * item written and 0 otherwise. Invalid items are only logged through CrashReporter. A valid item
 * is first tried as an update matched on plan_inst_id. If no row matches, it is inserted with
 * replace-on-conflict, and the new row id is written back into the item.
 */
package velrato.android.common.structure.domain.db.plan.instance;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.data.db.operations.ListCountTransaction;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.di.component.Injector;
import velrato.android.common.structure.domain.model.planinstance.PlanInstance;
import velrato.android.common.structure.domain.model.planinstance.PlanInstanceMapper;

import java.util.List;

public final class InsertPlanInstance extends ListCountTransaction {

    public PlanInstanceMapper listener;

    @Override
    public final int countItem(Object it) {
        PlanInstance planInstance = (PlanInstance) it;
        // Invalid items are logged as two id strings, built with "" + value so a null id logs as
        // "null", and then an error; nothing is written and the count is 0.
        if (!planInstance.isValid()) {
            CrashReporter.log("" + planInstance.planInstanceId);
            CrashReporter.log("" + planInstance.remotePlanDefinitionId);
            CrashReporter.logError("Invalid Plan Instance");
        } else {
            SQLiteDatabase db = this.database;
            ContentValues values = new ContentValues();
            values.put("plan_inst_id", planInstance.planInstanceId);
            // ContentValues.put with a null value would write NULL into the column, so a null
            // local plan id is left out of values entirely.
            if (planInstance.localPlanDefinitionId != null) {
                values.put("local_plan_definition_id", planInstance.localPlanDefinitionId);
            }
            values.put("remote_plan_definition_id", planInstance.remotePlanDefinitionId);
            // Dates are stored as epoch milliseconds; a null startDate or endDate throws here
            // before any write happens.
            values.put("start_date", Long.valueOf(planInstance.startDate.getMillis()));
            values.put("end_date", Long.valueOf(planInstance.endDate.getMillis()));
            values.put("user_id", Integer.valueOf(planInstance.userId));
            // Booleans are stored as 1 or 0 because SQLite has no boolean column type.
            values.put("deleted", Integer.valueOf(planInstance.deleted ? 1 : 0));
            values.put("dirty", Integer.valueOf(planInstance.dirty ? 1 : 0));
            // A downloaded instance that is stored already is updated in its row, so it keeps its
            // local id (the diary's links) and its local plan.
            if (planInstance.planInstanceId != null && db.update("plan_instance", values, "plan_inst_id = ?",
                    new String[]{String.valueOf(planInstance.planInstanceId)}) > 0) {
                return 1;
            }
            // 5 = SQLiteDatabase.CONFLICT_REPLACE
            long insertedId = db.insertWithOnConflict("plan_instance", null, values, 5);
            // insertWithOnConflict returns -1 on failure, so only a positive row id is stored back
            // as the local id and counted.
            if (insertedId > 0) {
                // The row id is written into the listed object itself, so callers holding the same
                // list see the new localId after the transaction.
                planInstance.setLocalId(Long.valueOf(insertedId));
            }
            if (insertedId > 0) {
                return 1;
            }
        }
        return 0;
    }

    public InsertPlanInstance(List listItems) {
        super(listItems);
        // Injection runs at the end of construction against the shared ComponentHolder.component,
        // so injected members are set before any countItem call.
        Injector.builder().component(ComponentHolder.component).build().inject(this);
    }
}
