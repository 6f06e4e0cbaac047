/*
 * Loads the activity instances of one plan that have a null timestamp and a deleted flag of 0,
 * joined with their activity definitions, as a Single list of ActivityDetailItem. loadActivities
 * builds the SQL through QueryBuilder, runs it with CursorQueryTask and maps the cursor rows
 * through CursorListMapper with the parser field, so parser must be assigned before the first
 * call. The two qualify helpers prefix each column with its table name, which the two-table FROM
 * needs.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.items;

import velrato.android.common.structure.data.db.CursorListMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.operations.CursorQueryTask;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;

import java.util.List;

import rx.Single;

/**
 * Query allowing to load a list of activities of a workout
 */
public final class WorkoutActivitiesQuery {
    /**
     * Row mapper handed to a new CursorListMapper on each loadActivities call, so changing it
     * affects only later calls.
     */
    public WorkoutCursorMapper parser;

    public final Single<List<ActivityDetailItem>> loadActivities(long planDefinitionLocalId) {
        // The join is written as a WHERE condition because both tables are listed together in
        // FROM; it pairs each instance's activity definition id with the matching definition row.
        String join = qualifyInstance(ActivityInstanceTable.getActdefIdColumn()) + " = " + qualifyActivity(ActivityDefinitionTable.getActivityDefinitionIdColumn());
        // Only rows of the given plan with a null timestamp and a deleted value of 0 pass, and
        // ordering by day and then by the order column keeps each day's activities together and in
        // sequence.
        QueryBuilder.BuiltQuery whereClause = new QueryBuilder()
                .select(
                        qualifyInstance(ActivityInstanceTable.getIdColumn()),
                        qualifyInstance(ActivityInstanceTable.getActivityInstanceIdColumn()),
                        qualifyInstance(ActivityInstanceTable.getTimestampColumn()),
                        qualifyInstance(ActivityInstanceTable.getSetTypeColumn()),
                        qualifyInstance(ActivityInstanceTable.getSecondsInSetsColumn()),
                        qualifyInstance(ActivityInstanceTable.getRepsColumn()),
                        qualifyInstance(ActivityInstanceTable.getWeightsColumn()),
                        qualifyInstance(ActivityInstanceTable.getDurationColumn()),
                        qualifyInstance(ActivityInstanceTable.getKcalColumn()),
                        qualifyInstance(ActivityInstanceTable.getDayIdColumn()),
                        qualifyInstance(ActivityInstanceTable.getLinkedToNextInOrderColumn()),
                        qualifyActivity(ActivityDefinitionTable.getNameColumn()),
                        qualifyActivity(ActivityDefinitionTable.getActivityDefinitionIdColumn()),
                        qualifyActivity(ActivityDefinitionTable.getThumbColumn()),
                        qualifyActivity(ActivityDefinitionTable.getTypeColumn()),
                        qualifyActivity(ActivityDefinitionTable.getSubtitleColumn()),
                        qualifyActivity(ActivityDefinitionTable.getLockedColumn()))
                .from(ActivityInstanceTable.getTableName(), ActivityDefinitionTable.getTableName())
                .clause("WHERE", join)
                .clause("AND", qualifyInstance(ActivityInstanceTable.getPlanDefinitionLocalIdColumn()))
                .equalTo(planDefinitionLocalId)
                .clause("AND", qualifyInstance(ActivityInstanceTable.getTimestampColumn()))
                .isNull()
                .clause("AND", qualifyInstance(ActivityInstanceTable.getDeletedColumn()))
                .equalTo(0)
                .orderBy(qualifyInstance(ActivityInstanceTable.getDayIdColumn()) + " ASC", qualifyInstance(ActivityInstanceTable.getOrderColumn()) + " ASC")
                .build();

        return new CursorQueryTask(whereClause)
                .query()
                .map(new CursorListMapper<ActivityDetailItem>(parser));
    }

    /**
     * Builds "table.column": a column named x becomes the instance table name, a dot and x, so a
     * name found in both tables is never ambiguous.
     */
    private static String qualifyInstance(String column) {
        return ActivityInstanceTable.getTableName() + "." + column;
    }

    private static String qualifyActivity(String column) {
        return ActivityDefinitionTable.getTableName() + "." + column;
    }
}
