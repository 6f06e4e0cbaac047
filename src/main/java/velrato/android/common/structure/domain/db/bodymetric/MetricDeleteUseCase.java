package velrato.android.common.structure.domain.db.bodymetric;

import android.content.ContentValues;

import java.util.List;

import rx.Single;
import velrato.android.common.structure.data.db.operations.ListCountTransaction;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;

/**
 * Deletes the given body metric entries: each is marked deleted and flagged, so the next sync
 * deletes it on the server too. execute gives the number of entries marked.
 */
public final class MetricDeleteUseCase extends ListCountTransaction<BodyMetric> {

    public MetricDeleteUseCase(List<BodyMetric> metrics) {
        super(metrics);
    }

    public Single<Integer> execute() {
        return query();
    }

    @Override
    public int countItem(BodyMetric metric) {
        if (metric.id == null) {
            return 0;
        }
        ContentValues values = new ContentValues();
        values.put(BodyMetricDatabaseSchema.getDeletedColumn(), 1);
        values.put(BodyMetricDatabaseSchema.getFlaggedColumn(), 1);
        return getDatabase().update(BodyMetricDatabaseSchema.getTableName(), values,
                BodyMetricDatabaseSchema.getIdColumn() + " = ?", new String[]{String.valueOf(metric.id)});
    }
}
