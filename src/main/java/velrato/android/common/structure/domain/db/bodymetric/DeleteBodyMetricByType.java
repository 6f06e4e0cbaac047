/*
 * Deletes body metric rows by type: for each listed entry, every row whose type column equals that
 * entry's type is removed.
 */
package velrato.android.common.structure.domain.db.bodymetric;

import velrato.android.common.structure.data.db.operations.ListCountTransaction;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabaseSchema;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;

import java.util.List;

public final class DeleteBodyMetricByType extends ListCountTransaction<BodyMetric> {
    public DeleteBodyMetricByType(List<BodyMetric> list) {
        super(list);
    }

    @Override
    public final int countItem(BodyMetric entry) {
        return database.delete(
                BodyMetricDatabaseSchema.getTableName(),
                BodyMetricDatabaseSchema.getTypeColumn() + " = ?",
                new String[] { String.valueOf(entry.type) }
        );
    }
}
