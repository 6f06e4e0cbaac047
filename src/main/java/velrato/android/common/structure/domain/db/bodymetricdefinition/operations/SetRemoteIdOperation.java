package velrato.android.common.structure.domain.db.bodymetricdefinition.operations;

import android.content.ContentValues;

import velrato.android.common.structure.data.db.operations.CountTransaction;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabaseSchema;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;

/**
 * After an upload: stores the id the server gave a body metric on its local row, so the next
 * upload no longer selects it. Counts the rows changed.
 */
public final class SetRemoteIdOperation extends CountTransaction {
    private final BodyMetric metric;
    private final long remoteId;

    public SetRemoteIdOperation(BodyMetric metric, long remoteId) {
        this.metric = metric;
        this.remoteId = remoteId;
    }

    @Override
    public final int count() {
        ContentValues values = new ContentValues();
        values.put(BodyMetricDatabaseSchema.getRemoteIdColumn(), remoteId);
        int changed = database.update(BodyMetricDatabaseSchema.getTableName(), values,
                buildWhereClause(BodyMetricDatabaseSchema.getIdColumn(), metric.id), buildArgs(metric.id));
        metric.remoteId = remoteId;
        return changed;
    }
}
