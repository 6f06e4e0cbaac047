/*
 * Reads body metric rows through QueryBuilder and CursorQueryTask, mapping each row with the
 * shared BodyMetricType. query is the asynchronous path and emits a Single. queryEntries builds
 * one filtered, time-bounded query for the current user and blocks on query's result. FirstMetric
 * reduces a result list to its first element for use in an Rx map.
 */
package velrato.android.common.structure.domain.db.bodymetric;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.data.db.BaseDatabaseSource;
import velrato.android.common.structure.data.db.CursorListMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.operations.CursorQueryTask;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricType;
import velrato.android.common.structure.presentation.progresstracker.model.graph.ProgressTrackerSummary;

import java.util.List;

import rx.Single;
import rx.functions.Func1;

/**
 * Reads body metrics from the local database.
 */
public final class BodyMetricDatabase extends BaseDatabaseSource {
    public SQLiteDatabase database;
    /**
     * The row mapper handed to CursorListMapper, which turns each cursor row into one BodyMetric.
     */
    public BodyMetricType bodyMetricType = new BodyMetricType();
    public UserProfile userProfile;

    /**
     * @return the metrics of the rows the query selects, in its order
     */
    public final Single<List<BodyMetric>> query(QueryBuilder.BuiltQuery query) {
        // The cursor from CursorQueryTask is mapped inside the Single, so nothing is read until
        // the Single is subscribed.
        return new CursorQueryTask(query).query().map(new CursorListMapper<>(bodyMetricType));
    }

    /**
     * The current user's metrics of the type within the time frame that are not deleted, oldest
     * first.
     */
    public final List<BodyMetric> queryEntries(String type, ProgressTrackerSummary timeFrame) {
        // The clause string opens a parenthesis that append(")") closes, yielding "deleted IS NULL
        // OR deleted = 0", so rows whose deleted flag was never set count as live. The timestamp
        // is bounded on both sides by the time frame's start and end in milliseconds. The user
        // filter uses the static UserProfile.getUserId(), not the userProfile field.
        QueryBuilder.BuiltQuery query = new QueryBuilder()
                .select()
                .from(BodyMetricDatabaseSchema.getTableName())
                .clause("WHERE", BodyMetricDatabaseSchema.getTypeColumn()).equalTo(type)
                .clause("AND", BodyMetricDatabaseSchema.getUserIdColumn()).equalTo(UserProfile.getUserId())
                .clause("AND (" + BodyMetricDatabaseSchema.getDeletedColumn() + " IS NULL OR", BodyMetricDatabaseSchema.getDeletedColumn()).equalTo(0).append(")")
                .clause("AND", BodyMetricDatabaseSchema.getTimestampColumn()).atLeast(timeFrame.getStartTimestamp().getMillis())
                .clause("AND", BodyMetricDatabaseSchema.getTimestampColumn()).atMost(timeFrame.getEndTimestamp().getMillis())
                .orderBy(BodyMetricDatabaseSchema.getTimestampColumn())
                .build();
        // toBlocking().value() holds the calling thread until the query finishes and throws here
        // if the Single fails.
        return query(query).toBlocking().value();
    }

    /**
     * Takes the first metric a query of the database found, or null when it found none.
     */
    public static final class FirstMetric implements Func1<List<BodyMetric>, BodyMetric> {
        final BodyMetricDatabase database;

        public FirstMetric(BodyMetricDatabase database) {
            this.database = database;
        }

        @Override
        public final BodyMetric call(List<BodyMetric> metrics) {
            // An empty list gives null instead of an exception, so code mapping through this must
            // accept a null metric.
            return metrics.isEmpty() ? null : metrics.get(0);
        }
    }
}
