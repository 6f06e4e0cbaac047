package velrato.android.common.structure.domain.db.plandefinition;

import android.content.ContentValues;

import velrato.android.common.structure.domain.db.grouping.PlanTable;
import velrato.android.common.structure.domain.db.grouping.write.ContentValuesUpdate;
import velrato.android.common.structure.domain.model.session.Plan;

import rx.Single;

/**
 * Writes to stored plan definitions.
 */
public final class PlanDefinitionDataMapper {
    private PlanDefinitionDataMapper() {
    }

    /**
     * Marks the plan deleted and dirty, so it drops out of the lists and the next sync deletes it
     * on the server (UserDeletedPlanDefinitionSync) before removing the row. Emits the number of
     * rows changed.
     */
    public static Single<Integer> markAsDeleted(Plan plan) {
        ContentValues values = new ContentValues();
        values.put(PlanTable.getDeletedColumn(), 1);
        values.put(PlanTable.getDirtyColumn(), 1);
        return new ContentValuesUpdate(values, PlanTable.getIdColumn() + " = ?", new String[]{String.valueOf(plan.getId())}).query();
    }
}
