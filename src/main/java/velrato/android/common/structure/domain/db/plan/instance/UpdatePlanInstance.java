/*
 * Runs one update on plan_instance that the caller defines. The values, the where clause and its
 * arguments are fixed at construction. count applies them and returns the number of rows changed.
 */
package velrato.android.common.structure.domain.db.plan.instance;

import android.content.ContentValues;

import velrato.android.common.structure.data.db.operations.CountTransaction;

public final class UpdatePlanInstance extends CountTransaction {
    private final ContentValues values;
    private final String whereClause;
    /**
     * Bound in order to the ? placeholders in whereClause.
     */
    private final String[] whereArgs;

    @Override
    public final int count() {
        return this.database.update("plan_instance", this.values, this.whereClause, this.whereArgs);
    }

    public UpdatePlanInstance(ContentValues values, String whereClause, String[] whereArgs) {
        this.values = values;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }
}
