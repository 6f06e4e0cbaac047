/*
 * Builds and runs a SQL query that sums the kcal of done, non-deleted activity instances for the
 * current user, from midnight of the start date through the end of today. Rows are grouped by day
 * or by week number, and each row is mapped through HistoryEntryMapper into a Single list. The
 * mapper and user fields must be set before queryHistory is called. queryHistory writes the mode
 * into the shared mapper, so the shape of the mapped entries follows the last call.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.history.model;

import velrato.android.common.structure.data.db.CursorListMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.operations.CursorQueryTask;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;

import java.util.List;

import rx.Single;

@SuppressWarnings("unchecked")
public final class HistoryQuery {

    /**
     * A type which describes the data period chunks that we want to use in a single query.
     */
    public static final class PeriodType {
        public static final int DAILY = 1;
        public static final int WEEKLY = 2;

        private static final int[] ALL = {
                DAILY,
                WEEKLY
        };

        protected PeriodType() {}
    }

    /**
     * Column alias for the summed kcal; HistoryEntryMapper reads the aggregate by this same name,
     * so the two must stay equal.
     */
    static final String KCAL_AGGREGATE = "kcal_total_for_day";

    public HistoryEntryMapper mapper;
    public UserProfile user;

    /**
     * Queries history data from user's logged activities table.
     *
     * @param  startDate   The start date of the fetch query.
     * @param  displayMode The mode determining the period for fetching, either daily or weekly ({@link PeriodType}).
     */
    public final Single<List<HistoryEntry>> queryHistory(DateTime startDate, int displayMode) {
        mapper.periodType = displayMode;

        // The start is moved to midnight of its day and the end to the end of today, so both
        // bounds cover whole days; a start at 15:30 still includes that day's morning activities.
        long startMillis = startDate.withTime(0, 0, 0).getMillis();
        long endMillis = DateTime.now().endOfDay().getMillis();

        // Use different grouping rule for weekly data.
        String sqlTimestamp = displayMode == PeriodType.DAILY ?

                "DATE(a." + ActivityInstanceTable.getTimestampColumn() + "/1000, 'unixepoch') AS period"

                :

                "strftime('%W', DATE(a." + ActivityInstanceTable.getTimestampColumn() + "/1000, 'unixepoch')) AS period";

        // Timestamps are stored in milliseconds, hence the /1000 before SQLite's 'unixepoch'
        // conversion. Daily mode groups by calendar date, weekly by the %W week number of the
        // year. The plain timestamp column is also selected so the mapper has a time for each
        // group; SQLite takes it from one row of that group.
        QueryBuilder.BuiltQuery builtQuery = new QueryBuilder()
                .select("SUM(a." + ActivityInstanceTable.getKcalColumn() + ") AS " + KCAL_AGGREGATE, sqlTimestamp, "a." + ActivityInstanceTable.getTimestampColumn())
                .from(ActivityInstanceTable.getTableName() + " a ")
                .clause("WHERE", "a." + ActivityInstanceTable.getDoneColumn())
                    .equalTo(1)
                .clause("AND", "a." + ActivityInstanceTable.getTimestampColumn())
                    .atLeast(startMillis)
                .clause("AND", "a." + ActivityInstanceTable.getTimestampColumn())
                    .atMost(endMillis)
                .clause("AND", "a." + ActivityInstanceTable.getDeletedColumn())
                    .equalTo(0)
                .clause("AND", "a." + ActivityInstanceTable.getUserIdColumn())
                    .equalTo(user.getUserId())
                .clause("GROUP BY", "period")
                .build();

        // Each cursor row is converted by the shared mapper, so the periodType set above decides
        // the entry shape.
        return new CursorQueryTask(builtQuery)
                .query()
                .map(new CursorListMapper(mapper));
    }
}
