package velrato.android.common.structure.domain.db.achievementquery;

import velrato.android.common.structure.data.db.BaseDatabaseSource;
import velrato.android.common.structure.data.db.CursorMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.operations.CursorQueryTask;
import velrato.android.common.structure.domain.db.achievement.AchievementInstanceTable;
import velrato.android.common.structure.domain.db.achievementtable.AchievementSchema;
import velrato.android.common.structure.domain.model.achievement.Achievement;
import velrato.android.common.structure.domain.model.achievement.AchievementCursorMapper;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Func1;
import rx.i;

/**
 * Queries for achievements.
 */
public final class AchievementQuery extends BaseDatabaseSource {

    @Inject
    public AchievementCursorMapper store;

    /**
     * Get all achievements that are not deleted, ordered by the time they were achieved, newest first.
     */
    public i<List<Achievement>> getVisibleAchievements() {

        // The inner join drops instances that have no matching definition row, and deleted = 0
        // leaves out rows flagged as deleted.
        String queryString = "SELECT d.*, i.* " +
                "FROM " + AchievementInstanceTable.getTableName() + " i " +
                "INNER JOIN " + AchievementSchema.getTableName() + " d " +
                "ON i." + AchievementInstanceTable.getAchId() + " = d." + AchievementSchema.getIdColumn() + " " +
                "WHERE i." + AchievementInstanceTable.getDeleted() + " = 0 " +
                "ORDER BY i." + AchievementInstanceTable.getTimestampAchieved() + " DESC";
        QueryBuilder.BuiltQuery query = new QueryBuilder()
                .rawQuery(queryString)
                .build();
        return queryAchievements(query);

    }

    /**
     * Get the not yet achieved achievement with the most progress.
     * If there is none, return null.
     */
    public i<Achievement> getNextAchievement() {
        // A zero timestamp is what marks an instance as not yet achieved. Progress > 0 leaves out
        // untouched ones, so with no progress at all the result is null.
        String queryString = "SELECT d.*, i.* " +
                "FROM " + AchievementInstanceTable.getTableName() + " i " +
                "INNER JOIN " + AchievementSchema.getTableName() + " d " +
                "ON i." + AchievementInstanceTable.getAchId() + " = d." + AchievementSchema.getIdColumn() + " " +
                "WHERE i." + AchievementInstanceTable.getDeleted() + " = 0 " +
                "AND i." + AchievementInstanceTable.getTimestampAchieved() + " = 0 " +
                "AND " + AchievementInstanceTable.getProgress() + " > 0 " +
                "ORDER BY i." + AchievementInstanceTable.getProgress() + " DESC";
        final QueryBuilder.BuiltQuery query = new QueryBuilder()
                .rawQuery(queryString)
                .build();
        // Rows come sorted by progress, highest first, so only the first one is kept. When two
        // rows have equal progress, SQLite's row order decides which one wins.
        return queryAchievements(query).b(new Func1<List<Achievement>, Achievement>() {
            @Override
            public Achievement call(List<Achievement> achievements) {
                // An empty result emits null rather than an error, so subscribers must handle
                // null.
                if (achievements.isEmpty()) {
                    return null;
                }
                return achievements.get(0);
            }
        });
    }

    private i<List<Achievement>> queryAchievements(QueryBuilder.BuiltQuery query) {
        CursorQueryTask cursorQueryTask = new CursorQueryTask(query);
        // A new mapper wraps the injected store on each call, so store must already be injected
        // when this runs.
        CursorMapper cursorMapper = new CursorMapper(store);
        return cursorQueryTask
                .query()
                .b(cursorMapper); // Use the cursor mapper to convert the cursor to a list
    }
}
