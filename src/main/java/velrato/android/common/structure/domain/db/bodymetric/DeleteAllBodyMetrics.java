/*
 * Removes every row of the body metric table as one count transaction and returns what
 * SQLiteDatabase.delete reports.
 */
package velrato.android.common.structure.domain.db.bodymetric;

import velrato.android.common.structure.data.db.operations.CountTransaction;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabaseSchema;

public final class DeleteAllBodyMetrics extends CountTransaction {
    @Override
    public final int count() {
        // Just deletes everything.
        return database.delete(BodyMetricDatabaseSchema.getTableName(), null, null);
    }
}
