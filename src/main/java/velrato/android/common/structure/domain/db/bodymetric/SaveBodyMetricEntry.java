/*
 * Persists body metric entries one at a time, replacing any non-default row with the same type and
 * position on the entry's day. For each valid entry, countItem first removes those same-day rows,
 * then clears default rows that have no id. It then inserts the values built by getContentValues
 * and reports 1 or 0. Members are injected in the constructor through the shared component.
 */
package velrato.android.common.structure.domain.db.bodymetric;

import android.content.ContentValues;

import velrato.android.common.structure.data.db.operations.ListCountTransaction;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.di.component.Injector;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabaseSchema;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricType;

import java.util.List;

public final class SaveBodyMetricEntry extends ListCountTransaction<BodyMetric> {
    /**
     * The %s slots take the type, position, is-default, timestamp and timestamp column names, in
     * that order. The four ? are bound to type, position, day start and day end, and both
     * timestamp bounds are inclusive.
     */
    private static final String CONDITION_ENTRY_EXISTS = "%s == ? AND %s = ? AND %s == 0 AND %s >= ? AND %s <= ?";

    public BodyMetricType entryType;

    public SaveBodyMetricEntry(List<BodyMetric> entries) {
        super(entries);
        // Injection goes through ComponentHolder.component, which must be set before any instance
        // is built.
        injectMembers();
    }

    /**
     * Example: an entry of type "weight" at position 0, stamped 14:30 on some day, first removes
     * the non-default weight rows at position 0. These are the rows whose timestamp lies between
     * the time zeroed by withTime(0, 0, 0) and endOfDay(). Both deletes run before the insert so
     * the new row is never caught by them; a default entry with a null id would otherwise be
     * removed as soon as it was written.
     */
    @Override
    public final int countItem(BodyMetric entry) {

        // Only valid entries should be persisted.
        if (entry != null && entry.isValid()) {
            // Ensures only a single entry with the same name and position exists for a single day.
            database.delete(
                    BodyMetricDatabaseSchema.getTableName(),
                    String.format(CONDITION_ENTRY_EXISTS,
                            BodyMetricDatabaseSchema.getTypeColumn(),
                            BodyMetricDatabaseSchema.getPositionColumn(),
                            BodyMetricDatabaseSchema.getIsDefaultColumn(),
                            BodyMetricDatabaseSchema.getTimestampColumn(),
                            BodyMetricDatabaseSchema.getTimestampColumn()),
                    new String[] {
                            entry.type,
                            String.valueOf(entry.position),
                            String.valueOf(entry.timestamp.withTime(0, 0, 0).getMillis()),
                            String.valueOf(entry.timestamp.endOfDay().getMillis())
                    }
            );

            // Removes default entries that have no id.
            database.delete(
                    BodyMetricDatabaseSchema.getTableName(),
                    String.format(
                            "%s == 1 AND %s IS NULL",
                            BodyMetricDatabaseSchema.getIsDefaultColumn(),
                            BodyMetricDatabaseSchema.getIdColumn()
                    ),
                    null
            );

            // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, for
            // example on a constraint conflict; only -1 maps to 0.
            Long result = database.insert(
                    BodyMetricDatabaseSchema.getTableName(),
                    null,
                    getContentValues(entry)
            );

            // Only return 1 if actual entry was persisted.
            return result != -1 ? 1 : 0;
        } else {
            // Null or invalid entries write nothing and count as 0.
            return 0;
        }


    }

    /**
     * @return the content values of the supplied object.
     */
    private ContentValues getContentValues(BodyMetric object) {
        ContentValues values = new ContentValues();
        values.put(BodyMetricDatabaseSchema.getIdColumn(), object.id);
        // A metric that came from the server keeps its id there, so the upload skips it.
        values.put(BodyMetricDatabaseSchema.getRemoteIdColumn(), object.remoteId);
        values.put(BodyMetricDatabaseSchema.getManualColumn(), object.manual);
        values.put(BodyMetricDatabaseSchema.getPositionColumn(), object.position);
        values.put(BodyMetricDatabaseSchema.getTypeColumn(), object.type);
        values.put(BodyMetricDatabaseSchema.getUserIdColumn(), object.userId);
        values.put(BodyMetricDatabaseSchema.getValueColumn(), object.value);
        // A null unit is left out of the values, so the insert leaves that column at its default
        // instead of binding a value.
        if (object.unit != null){
            values.put(BodyMetricDatabaseSchema.getUnitColumn(), object.unit);
        }
        values.put(BodyMetricDatabaseSchema.getIsDefaultColumn(), object.isDefault);
        // timestamp and updated must be non-null here, since getMillis() is called on both.
        values.put(BodyMetricDatabaseSchema.getTimestampColumn(), object.timestamp.getMillis());
        values.put(BodyMetricDatabaseSchema.getUpdatedColumn(), object.updated.getMillis());
        values.put(BodyMetricDatabaseSchema.getFlaggedColumn(), object.flagged);
        return values;
    }

    /**
     * Builds a new Injector from ComponentHolder.component each time an instance is constructed
     * and injects this object's fields.
     */
    private void injectMembers() {
        Injector.builder()
                .component(ComponentHolder.component)
                .build()
                .inject(this);
    }

}
