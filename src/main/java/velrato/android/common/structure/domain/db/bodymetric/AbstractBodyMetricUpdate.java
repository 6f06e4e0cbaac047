/*
 * Counts body metrics that pass a subclass test and gives subclasses one way to write a metric's
 * changed columns back to its row. countItem turns the abstract matches check into 1 or 0 for each
 * entry. updateValues stamps the updated column with the current time, then updates the row whose
 * id equals the entry's id.
 */
package velrato.android.common.structure.domain.db.bodymetric;

import android.content.ContentValues;

import velrato.android.common.structure.data.db.operations.ListCountTransaction;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabaseSchema;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;

import java.util.List;

abstract class AbstractBodyMetricUpdate extends ListCountTransaction<BodyMetric> {
    public AbstractBodyMetricUpdate(List<BodyMetric> objects) {
        super(objects);
    }

    @Override
    public final int countItem(BodyMetric entry) {
        return (matches(entry))
                ? 1
                : 0;
    }

    protected abstract boolean matches(BodyMetric entry);

    /**
     * Adds the updated timestamp into the caller's ContentValues, so the passed object is changed.
     * Returns how many rows the update touched, which is 0 when no row has that id.
     */
    protected final int updateValues(BodyMetric entry, ContentValues contentValues) {
        contentValues.put(BodyMetricDatabaseSchema.getUpdatedColumn(), System.currentTimeMillis());

        Long id = entry.id;
        return database.update(
                BodyMetricDatabaseSchema.getTableName(),
                contentValues,
                buildWhereClause(BodyMetricDatabaseSchema.getIdColumn(), id),
                buildArgs(id)
        );
    }
}
