/*
 * Runs one SQL UPDATE on the plan table as a CountTransaction. It sets the given values on the
 * rows that match the where clause and its arguments, and reports how many rows changed as its
 * count.
 */
package velrato.android.common.structure.domain.db.grouping.write;

import android.content.ContentValues;

import velrato.android.common.structure.domain.db.grouping.PlanTable;

import velrato.android.common.structure.data.db.operations.CountTransaction;

public final class ContentValuesUpdate extends CountTransaction {
    private final ContentValues values;
    private final String whereClause;
    private final String[] whereArgs;

    public ContentValuesUpdate(ContentValues values, String whereClause, String[] whereArgs) {
        this.values = values;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public final int count() {
        // Following SQLiteDatabase.update, a null where clause updates every row of the plan
        // table.
        return this.database.update(PlanTable.getTableName(), this.values, this.whereClause, this.whereArgs);
    }
}
