/*
 * Reads achievements by joining instance rows to their definition rows on the achievement id, then
 * turning the cursor into Achievement objects. Both public queries build a raw SQL string and wrap
 * it in a built query. Each then passes it to queryAchievements, which runs it and maps the cursor
 * to a list. getNextAchievement then narrows that list to its first element. The store field must
 * be injected before any query runs.
 */
package velrato.android.common.structure.domain.db.achievementquery;

import velrato.android.common.structure.data.db.BaseDatabaseSource;
import velrato.android.common.structure.data.db.CursorListMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.operations.CursorQueryTask;
import velrato.android.common.structure.domain.db.achievement.AchievementInstanceTable;
import velrato.android.common.structure.domain.db.achievementtable.AchievementSchema;
import velrato.android.common.structure.domain.model.achievement.Achievement;
import velrato.android.common.structure.domain.model.achievement.AchievementCursorMapper;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Func1;
import rx.Single;

/**
 * Queries for achievements.
 */
public final class AchievementQuery extends BaseDatabaseSource {

    /**
     * Row mapper that queryAchievements wraps in a list mapper; each query reads it at call time.
     */
    @Inject
    public AchievementCursorMapper store;

    /**
     * Get all achievements that are not deleted, ordered by the time they were achieved, newest first.
     */
    public Single<List<Achievement>> getVisibleAchievements() {

        // Filters out deleted instances only. The descending sort on the achieved timestamp puts
        // the newest first, so rows not yet achieved (timestamp 0, as getNextAchievement relies
        // on) come last.
        String queryString = "SELECT d.*, i.* " +
                "FROM " + AchievementInstanceTable.getTableName() + " i " +
                "INNER JOIN " + AchievementSchema.getTableName() + " d " +
                "ON i." + AchievementInstanceTable.getAchIdColumn() + " = d." + AchievementSchema.getIdColumn() + " " +
                "WHERE i." + AchievementInstanceTable.getDeletedColumn() + " = 0 " +
                "ORDER BY i." + AchievementInstanceTable.getTimestampAchievedColumn() + " DESC";
        QueryBuilder.BuiltQuery query = new QueryBuilder()
                .rawQuery(queryString)
                .build();
        return queryAchievements(query);

    }

    /**
     * Get the not yet achieved achievement with the most progress.
     * If there is none, return null.
     */
    public Single<Achievement> getNextAchievement() {
        // Keeps instances that are not deleted, not yet achieved (timestamp 0) and have some
        // progress, highest progress first. For example, progress 40, 75 and 0 yield the rows 75
        // then 40.
        String queryString = "SELECT d.*, i.* " +
                "FROM " + AchievementInstanceTable.getTableName() + " i " +
                "INNER JOIN " + AchievementSchema.getTableName() + " d " +
                "ON i." + AchievementInstanceTable.getAchIdColumn() + " = d." + AchievementSchema.getIdColumn() + " " +
                "WHERE i." + AchievementInstanceTable.getDeletedColumn() + " = 0 " +
                "AND i." + AchievementInstanceTable.getTimestampAchievedColumn() + " = 0 " +
                "AND " + AchievementInstanceTable.getProgressColumn() + " > 0 " +
                "ORDER BY i." + AchievementInstanceTable.getProgressColumn() + " DESC";
        final QueryBuilder.BuiltQuery query = new QueryBuilder()
                .rawQuery(queryString)
                .build();
        // Only the first row of the sorted list is kept, so a tie in progress is settled by
        // whatever order the database returns.
        return queryAchievements(query).map(new Func1<List<Achievement>, Achievement>() {
            @Override
            public Achievement call(List<Achievement> achievements) {
                // When no row qualifies, this emits null rather than an error.
                if (achievements.isEmpty()) {
                    return null;
                }
                return achievements.get(0);
            }
        });
    }

    /**
     * The task executes the built query, and the list mapper turns the resulting cursor into
     * achievements using store.
     */
    private Single<List<Achievement>> queryAchievements(QueryBuilder.BuiltQuery query) {
        CursorQueryTask cursorQueryTask = new CursorQueryTask(query);
        CursorListMapper cursorMapper = new CursorListMapper(store);
        return cursorQueryTask
                .query()
                .map(cursorMapper); // Use the cursor mapper to convert the cursor to a list
    }
}
