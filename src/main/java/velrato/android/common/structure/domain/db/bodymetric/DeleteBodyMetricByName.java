/*
 * Deletes the body metric rows whose id column equals each listed entry's id, with one delete call
 * per entry.
 */
package velrato.android.common.structure.domain.db.bodymetric;

import velrato.android.common.structure.data.db.operations.ListCountTransaction;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabaseSchema;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;

import java.util.List;

public final class DeleteBodyMetricByName extends ListCountTransaction<BodyMetric> {
    public DeleteBodyMetricByName(List<BodyMetric> list) {
        super(list);
    }

    @Override
    public final int countItem(BodyMetric entry) {
        return database.delete(
                BodyMetricDatabaseSchema.getTableName(),
                BodyMetricDatabaseSchema.getIdColumn() + " = ?",
                new String[] { String.valueOf(entry.id) }
        );
    }
}
