package velrato.android.virtuagym.structure.presentation.screen.workout.detail.items;

import velrato.android.common.structure.data.db.CursorMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.operations.CursorQueryTask;
import velrato.android.common.structure.domain.db.activity.ActivityColumns;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;

import java.util.List;

import rx.i;

/**
 * Query allowing to load a list of activities of a workout
 */
public final class WorkoutActivitiesQuery {
    /**
     * Assigned by the caller. loadActivities passes it to the cursor mapper, which maps every
     * result row through it.
     */
    public ActivityDetailItemParser parser;

    /**
     * Returns the activity instances of one plan definition, ordered by day id and then by
     * position. Rows of the same day are therefore contiguous, which WorkoutDetailLoader's day
     * grouping depends on.
     */
    public final i<List<ActivityDetailItem>> loadActivities(long planDefinitionLocalId) {
        // Both tables are listed in FROM, so this condition acts as an inner join. Instances
        // without a matching activity row are left out.
        String join = qualifyInstance(ActivityInstanceTable.getACTDEF_ID_COLUMN()) + " = " + qualifyActivity(ActivityColumns.getID_COLUMN());
        // Every column is table-qualified because both tables contribute an ID column. Unqualified
        // names would be ambiguous in the two-table select.
        QueryBuilder.Query whereClause = new QueryBuilder()
                .select(
                        qualifyInstance(ActivityInstanceTable.getID_COLUMN()),
                        qualifyInstance(ActivityInstanceTable.getACTIVITY_INSTANCE_ID_COLUMN()),
                        qualifyInstance(ActivityInstanceTable.getSET_TYPE_COLUMN()),
                        qualifyInstance(ActivityInstanceTable.getSECONDS_IN_SETS_COLUMN()),
                        qualifyInstance(ActivityInstanceTable.getREPS_COLUMN()),
                        qualifyInstance(ActivityInstanceTable.getWEIGHTS_COLUMN()),
                        qualifyInstance(ActivityInstanceTable.getDURATION_COLUMN()),
                        qualifyInstance(ActivityInstanceTable.getKCAL_COLUMN()),
                        qualifyInstance(ActivityInstanceTable.getDAY_ID_COLUMN()),
                        qualifyInstance(ActivityInstanceTable.getLINKED_TO_NEXT_IN_ORDER_COLUMN()),
                        qualifyActivity(ActivityColumns.getNAME_COLUMN()),
                        qualifyActivity(ActivityColumns.getID_COLUMN()),
                        qualifyActivity(ActivityColumns.getTHUMB_URL_COLUMN()),
                        qualifyActivity(ActivityColumns.getTYPE_COLUMN()),
                        qualifyActivity(ActivityColumns.getSUBTITLE_COLUMN()))
                .from(ActivityInstanceTable.getTableName(), ActivityColumns.getTableName())
                .addClause("WHERE", join)
                .addClause("AND", qualifyInstance(ActivityInstanceTable.getPLAN_DEFINITION_LOCAL_ID_COLUMN()))
                .addArgument(planDefinitionLocalId)
                .addClause("AND", qualifyInstance(ActivityInstanceTable.getTIMESTAMP_COLUMN()))
                .skipNulls()
                .addClause("AND", qualifyInstance(ActivityInstanceTable.getDELETED_COLUMN()))
                .addArgument(0)
                .orderBy(qualifyInstance(ActivityInstanceTable.getDAY_ID_COLUMN()) + " ASC", qualifyInstance(ActivityInstanceTable.getORDER_COLUMN()) + " ASC")
                .build();

        return new CursorQueryTask(whereClause)
                .query()
                .b(new CursorMapper(parser));
    }

    /**
     * Prefixes the instance table name, e.g. a column "x" becomes "<instance table>.x".
     */
    private static String qualifyInstance(String column) {
        return ActivityInstanceTable.getTableName() + "." + column;
    }

    private static String qualifyActivity(String column) {
        return ActivityColumns.getTableName() + "." + column;
    }
}
