/*
 * Builds BodyMetric objects either from a list of API models or from the current row of a
 * bodymetric cursor. Metrics from the API carry no local id and keep the constructor's defaults
 * for position, default, flagged and deleted. Metrics from a row get every stored field back.
 */
package velrato.android.common.structure.domain.model.bodymetric;

import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.api.bodymetric.jsonmodel.BodyMetricJsonModel;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabaseSchema;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the body metrics of the API (time in seconds) into {@link BodyMetric}s that carry the
 * server's id, and reads them from rows of the bodymetric table (times in milliseconds).
 */
public final class BodyMetricType extends CursorMapper implements CursorMapper.Converter<BodyMetricJsonModel, BodyMetric>, CursorMapper.CursorConverter<BodyMetric> {
    public BodyMetricDefinitionLoader definitionLoader;
    public BodyMetricCalculator calculator;

    @Override
    public List<BodyMetric> fromJsonModels(List<BodyMetricJsonModel> jsonModels) {
        List<BodyMetric> metrics = new ArrayList<>();
        for (BodyMetricJsonModel json : jsonModels) {
            // The constructor sets updated to the current time. Only a manual value of exactly 1
            // counts as manual, so 0 or any other number gives false. The list must not be null,
            // or the loop throws.
            BodyMetric metric = new BodyMetric(json.userId, json.type, json.value, DateTime.ofSeconds(json.timestamp), json.unit, json.manual == 1);
            // A server id of 0 or less counts as no server id: 0 gives null and 57 gives 57. This
            // keeps the rule that remoteId is null until uploaded.
            metric.remoteId = json.serverId > 0 ? (long) json.serverId : null;
            metrics.add(metric);
        }
        return metrics;
    }

    @Override
    public BodyMetric fromCursor(Cursor cursor) {
        BodyMetric metric = new BodyMetric(
                CursorHelper.getInt(cursor, BodyMetricDatabaseSchema.getUserIdColumn()),
                CursorHelper.getString(cursor, BodyMetricDatabaseSchema.getTypeColumn()),
                CursorHelper.getFloat(cursor, BodyMetricDatabaseSchema.getValueColumn()),
                DateTime.ofMillis(CursorHelper.getLong(cursor, BodyMetricDatabaseSchema.getTimestampColumn())),
                CursorHelper.getString(cursor, BodyMetricDatabaseSchema.getUnitColumn()),
                CursorHelper.getBoolean(cursor, BodyMetricDatabaseSchema.getManualColumn()));
        metric.id = CursorHelper.getLong(cursor, BodyMetricDatabaseSchema.getIdColumn());
        // This reads the column directly so that a NULL remote id can be told apart from a stored
        // one and kept as null. getColumnIndexOrThrow throws when the column is absent.
        int remoteId = cursor.getColumnIndexOrThrow(BodyMetricDatabaseSchema.getRemoteIdColumn());
        metric.remoteId = cursor.isNull(remoteId) ? null : cursor.getLong(remoteId);
        metric.position = CursorHelper.getInt(cursor, BodyMetricDatabaseSchema.getPositionColumn());
        metric.isDefault = CursorHelper.getBoolean(cursor, BodyMetricDatabaseSchema.getIsDefaultColumn());
        // This must come after the constructor, which set updated to now, so that the stored edit
        // time replaces the time of reading.
        metric.updated = DateTime.ofMillis(CursorHelper.getLong(cursor, BodyMetricDatabaseSchema.getUpdatedColumn()));
        metric.flagged = CursorHelper.getBoolean(cursor, BodyMetricDatabaseSchema.getFlaggedColumn());
        metric.deleted = CursorHelper.getBoolean(cursor, BodyMetricDatabaseSchema.getDeletedColumn());
        return metric;
    }
}
