package velrato.android.common.structure.domain.db.bodymetric;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.Nullable;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricType;

import java.util.Collections;
import java.util.List;

import rx.Single;

/**
 * Writes body metrics to the local database and looks up the latest one of a type.
 */
public final class BodyMetricDataMapper {
    public SQLiteDatabase database;
    public BodyMetricType bodyMetricType = new BodyMetricType();
    public UserProfile userProfile;

    /**
     * Saves the metrics; a metric replaces the entry of its type and position stored on the same
     * day. Emits the number saved.
     */
    public static Single<Integer> insert(List<BodyMetric> metrics) {
        return new SaveBodyMetricEntry(metrics).query();
    }

    public static Single<Integer> saveAll(List<BodyMetric> metrics) {
        return insert(metrics);
    }

    /**
     * Removes the stored row of the metric.
     */
    public static Single<Integer> deleteLocal(BodyMetric metric) {
        return new DeleteBodyMetricByName(Collections.singletonList(metric)).query();
    }

    public static Single<Integer> deleteAll() {
        return new DeleteAllBodyMetrics().query();
    }

    /**
     * @return the user's most recent, not deleted metric of the type, or null when there is none
     */
    @Nullable
    public final BodyMetric findLatestByType(String type) {
        Cursor cursor = database.query(BodyMetricDatabaseSchema.getTableName(), null,
                BodyMetricDatabaseSchema.getTypeColumn() + " = ? AND " + BodyMetricDatabaseSchema.getUserIdColumn()
                        + " = ? AND (" + BodyMetricDatabaseSchema.getDeletedColumn() + " IS NULL OR "
                        + BodyMetricDatabaseSchema.getDeletedColumn() + " = 0)",
                new String[]{type, String.valueOf(userProfile.getActiveUserId())}, null, null,
                BodyMetricDatabaseSchema.getTimestampColumn() + " DESC", "1");
        try {
            return cursor.moveToFirst() ? bodyMetricType.fromCursor(cursor) : null;
        } finally {
            cursor.close();
        }
    }
}
