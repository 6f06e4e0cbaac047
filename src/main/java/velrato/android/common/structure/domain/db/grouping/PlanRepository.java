/*
 * Builds and runs read queries against the plan table and turns the rows into Plan objects or
 * plain values. The instance methods build a query with QueryBuilder, run it through
 * CursorQueryTask, and map the Cursor in an Rx Single, either with the planMapper field or with an
 * inline function that closes the cursor. The static methods build raw SQL selection strings from
 * stored preferences: club IDs, a name search, the sort setting, the filter settings and the
 * disabled equipment. They return a Cursor or a WHERE/ORDER BY fragment for the caller to use.
 * planMapper and planSource are public fields that nothing in this class assigns, and they are
 * read each time a query is mapped.
 */
package velrato.android.common.structure.domain.db.grouping;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.db.BaseDatabaseSource;
import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.data.db.CursorListMapper;
import velrato.android.common.structure.data.db.InvalidCursorException;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.operations.CursorQueryTask;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.domain.db.TableBuilder;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.domain.model.session.Plan;
import velrato.android.common.structure.domain.model.session.PlanMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import rx.functions.Func1;
import rx.Single;

/**
 * Reads plans from the database.
 */
public final class PlanRepository extends BaseDatabaseSource {
    public PlanMapper planMapper;
    public ActivityInstanceReader planSource;

    /**
     * Matches on the local _id column and keeps only the first mapped row; the Single's value is
     * null when no row matches.
     */
    @Nullable
    public Single<Plan> loadPlanById(long id) {
        QueryBuilder.BuiltQuery query = new QueryBuilder()
                .select()
                .clause("FROM", PlanTable.getTableName())
                .clause("WHERE", PlanTable.getIdColumn())
                .equalTo(id)
                .build();

        return loadFirstPlan(query);
    }

    /**
     * Uses the same _id filter as loadPlanById, but the result goes through loadMappedPlanList, so
     * the list is passed on to LoadAndSortSessions with planSource.
     */
    public Single<List<Plan>> loadPlanListById(long id) {
        QueryBuilder.BuiltQuery query = new QueryBuilder()
                .select()
                .clause("FROM", PlanTable.getTableName())
                .clause("WHERE", PlanTable.getIdColumn())
                .equalTo(id)
                .build();

        return loadMappedPlanList(query);
    }

    /**
     * Matches on the backend planid column rather than the local _id; as in loadPlanById, the
     * first row wins and null means no match.
     */
    @Nullable
    public Single<Plan> loadPlanByPlanId(long planId) {
        QueryBuilder.BuiltQuery query = new QueryBuilder()
                .select()
                .clause("FROM", PlanTable.getTableName())
                .clause("WHERE", PlanTable.getPlanIdColumn())
                .equalTo(planId)
                .build();

        return loadFirstPlan(query);
    }

    /**
     * Maps each cursor row with the planMapper field as it is when the Single is mapped.
     */
    public Single<List<Plan>> loadPlanList(QueryBuilder.BuiltQuery query) {
        return new CursorQueryTask(query)
                .query()
                .map(new CursorListMapper<>(planMapper));
    }

    /**
     * The plain mapped list is handed to LoadAndSortSessions, built with the planSource field, and
     * that step's Single becomes the result.
     */
    public Single<List<Plan>> loadMappedPlanList(QueryBuilder.BuiltQuery query) {
        return loadPlanList(query)
                .flatMap(new LoadAndSortSessions(planSource));
    }

    /**
     * Reads from the cursor's current position onward with moveToNext, so rows before that
     * position are skipped. It uses a fresh PlanMapper for each row instead of the planMapper
     * field.
     */
    public static List<Plan> toPlanList(Cursor cursor) {
        List<Plan> planList = new ArrayList<>();
        while (cursor.moveToNext()) {
            try {
                Plan plan = new PlanMapper().fromCursor(cursor);
                planList.add(plan);
            } catch (InvalidCursorException e) {
                // A row that fails to map is reported and dropped, and the loop goes on, so the
                // list can be shorter than the cursor.
                CrashReporter.logException(e);
            }
        }
        // The cursor is closed here; callers must not use it after this method returns.
        cursor.close();
        return planList;
    }

    /**
     * Load the Cursor object for all plans which belong to the primary club or its superclub.
     * Optionally filtered by name and by the user's filter settings.
     *
     * @param isLoadingInfiniteScrollWithLimit  whether the filter settings are applied
     * @param nameSubstring                     search string
     * @return Cursor which points to all plans
     */
    public static Cursor queryPlans(boolean isLoadingInfiniteScrollWithLimit, String nameSubstring) {
        // A stored value of 0 means the primary club has no superclub, so the OR branch below is
        // left out.
        long mainSuperclubId = BaseApplication.prefs.getLong("primary_club.superclub_id");
        boolean hasSuperclub = mainSuperclubId != 0;

        SQLiteDatabase db = BaseApplication.instance.getDatabase();
        // Example: primary club 5, superclub 9, search "run", filters off gives the selection
        // (clubid = 5 OR clubid = 9) AND name LIKE '%run%'. The club test stays in parentheses so
        // that the appended AND terms apply to both clubs.
        return db.query(PlanTable.getTableName(),
                null, // columns
                "(" + PlanTable.getClubIdColumn() + " = " + BaseApplication.prefs.getPrimaryClubId() +
                        (hasSuperclub ? " OR " + PlanTable.getClubIdColumn() + " = " + mainSuperclubId : "") +
                        ")" +
                        ((nameSubstring == null) ? "" : (" AND " + PlanTable.getNameColumn() + " LIKE " + TableBuilder.sqlEscapeString("%" + nameSubstring + "%"))) +
                        (isLoadingInfiniteScrollWithLimit ? getFilterWhereClause() : ""), // where
                null, // selectionArgs
                null, // groupBy
                null, // having
                getSortOrder() // orderBy
        );
    }

    /**
     * Load the Cursor object for all custom plans which have no club and are not deleted.
     * Optionally filtered by name and by the user's filter settings.
     *
     * @param isLoadingInfiniteScrollWithLimit  whether the filter settings are applied
     * @param nameSubstring                     search string
     * @return Cursor which points to all custom plans without a club
     */
    public static Cursor queryRegisteredPlans(boolean isLoadingInfiniteScrollWithLimit, String nameSubstring) {
        SQLiteDatabase db = BaseApplication.instance.getDatabase();
        // Example: search "run", filters off gives clubid IS NULL AND is_custom = 1 AND name LIKE
        // '%run%' AND deleted IS NOT 1. IS NOT 1 also keeps rows whose deleted value is NULL. The
        // filter clause starts with " AND ", so it can be appended last.
        return db.query(PlanTable.getTableName(),
                null, // columns
                PlanTable.getClubIdColumn() + " IS NULL" + " AND "
                        + PlanTable.getIsCustomColumn() + " = 1 AND "
                        + ((nameSubstring == null) ? "" : (PlanTable.getNameColumn() + " LIKE " + TableBuilder.sqlEscapeString("%" + nameSubstring + "%") + " AND "))
                        + "deleted IS NOT 1"
                        + (isLoadingInfiniteScrollWithLimit ? getFilterWhereClause() : ""), // where
                null, // selectionArgs
                null, // groupBy
                null, // having
                getSortOrder() // orderBy
        );
    }

    /**
     * Returns the day IDs, not plan IDs, of this plan's activity instances that have no timestamp
     * and are not deleted. GROUP BY makes each day ID appear once.
     */
    public Single<List<Integer>> loadPlanIds(long planId) {
        QueryBuilder.BuiltQuery planIdsQuery = new QueryBuilder()
                .select(ActivityInstanceTable.getDayIdColumn())
                .clause("FROM", ActivityInstanceTable.getTableName())
                .clause("WHERE", ActivityInstanceTable.getPlanDefinitionLocalIdColumn()).equalTo(planId)
                .clause("AND", ActivityInstanceTable.getTimestampColumn()).isNull()
                .clause("AND", ActivityInstanceTable.getDeletedColumn()).equalTo(0)
                .clause("GROUP BY", ActivityInstanceTable.getDayIdColumn())
                .build();

        return new CursorQueryTask(planIdsQuery).query()
                .map((Func1<Cursor, List<Integer>>) cursor -> {
                    List<Integer> dayIds = new ArrayList<>();

                    while (cursor.moveToNext()) {
                        int planDayId = CursorHelper.getInt(cursor, ActivityInstanceTable.getDayIdColumn());
                        dayIds.add(planDayId);
                    }

                    // The mapping function owns the cursor and closes it after reading every row.
                    cursor.close();
                    return dayIds;
                });
    }

    /**
     * The preference defaults to 0, and any value other than 1, 2 or 3 falls through to the ord
     * ordering. Cases 1 and 2 break ties on lastused.
     */
    public static String getSortOrder() {
        switch (BaseApplication.prefs.getIntOrInit("usersettings.workout_filter_sort_by", 0)) {
            case 1:
                // Sort by: A-Z
                return PlanTable.getNameColumn() + " ASC, lastused";
            case 2:
                // Sort by: shortest to longest
                return PlanTable.getDurationColumn() + " ASC, lastused";
            case 3:
                // Sort by: last used, then most recently modified
                return "lastused,modified DESC," + PlanTable.getNameColumn() + " ASC";
            default:
                // Default: sort order column
                return "ord ASC," + PlanTable.getNameColumn() + " ASC";
        }
    }

    /**
     * Returns "" when no filter is set; otherwise each part starts with " AND ", so the result can
     * be appended directly to an existing selection.
     */
    @NonNull
    public static String getFilterWhereClause() {
        String where = "";

        // Filter on difficulty level.
        where += BaseApplication.prefs.getIntOrInit("usersettings.workout_filter_level", 0) == 0 ? "" : " AND " + PlanTable.getDifficultyColumn() + " = " + (BaseApplication.prefs.getIntOrInit("usersettings.workout_filter_level", 1) - 1);

        // Filter on goal
        where += BaseApplication.prefs.getIntOrInit("usersettings.workout_filter_goal", 0) == 0 ? "" : " AND " + PlanTable.getGoalColumn() + " = " + BaseApplication.prefs.getIntOrInit("usersettings.workout_filter_goal", 1);

        // Filter on amount of days
        where += BaseApplication.prefs.getIntOrInit("usersettings.workout_filter_days_a_week", 0) == 0 ? "" : " AND " + PlanTable.getPerWeekColumn() + " " + (BaseApplication.prefs.getIntOrInit("usersettings.workout_filter_days_a_week", 1) == 5 ? ">= 5" : (" = " + BaseApplication.prefs.getIntOrInit("usersettings.workout_filter_days_a_week", 1)));

        where += getExcludedTermsClause();

        // Filter on PRO
        where += (BaseApplication.prefs.getBoolean("usersettings.workout_filter_non_pro_only")) ? " AND " + PlanTable.getProColumn() + " = 0" : "";

        return where;
    }

    /**
     * Example with disabled set {bar, mat}: " AND ((equipment NOT LIKE '%bar%') AND (equipment NOT
     * LIKE '%mat%') OR equipment IS NULL)". SQL evaluates AND before OR, so a plan passes when it
     * mentions no excluded item or lists no equipment. An empty set returns "".
     */
    private static String getExcludedTermsClause() {
        Set<String> excludedTermsSet = BaseApplication.prefs.getDisabledEquipment();
        // isFirstItem marks whether the opening " AND (" has been written; it stays true for an
        // empty set, and then the closing step is skipped.
        boolean isFirstItem = true;
        String termsClause = "";

        for (String excludedTerm : excludedTermsSet) {
            if (isFirstItem) {
                termsClause += " AND (";
                isFirstItem = false;
            } else {
                termsClause += " AND ";
            }
            excludedTerm = "%" + excludedTerm + "%";
            if (!TextUtils.isEmpty(excludedTerm)) {
                excludedTerm = TableBuilder.sqlEscapeString(excludedTerm);
            }
            termsClause = termsClause + "(" + PlanTable.getEquipmentColumn() + " NOT LIKE " + excludedTerm + ")";
        }

        if (!isFirstItem) {
            // We added at least one "equipment NOT LIKE .." in our loop above, so we have to close our parenthesis now.
            // We also have to add "OR equipment IS NULL" because it's possible that a plan has *no* equipment listed at all.
            termsClause = termsClause + " OR " + PlanTable.getEquipmentColumn() + " IS NULL)";
        }

        return termsClause;
    }

    /**
     * Any rows after the first are ignored, and an empty list becomes a null value.
     */
    private Single<Plan> loadFirstPlan(QueryBuilder.BuiltQuery query) {
        return loadPlanList(query)
                .map(new Func1<List<Plan>, Plan>() {
                    @Override
                    public Plan call(List<Plan> plans) {
                        return plans.isEmpty() ? null : plans.get(0);
                    }
                });
    }

    /**
     * Looks only at custom, club-less, non-deleted plans, the same group that queryRegisteredPlans
     * lists, and returns their largest ord plus one.
     */
    public Single<Integer> getNextSortIndex() {
        QueryBuilder.BuiltQuery query = new QueryBuilder()
                .select(String.format("max(%s)", PlanTable.getSortOrderColumn()))
                .clause("FROM", PlanTable.getTableName())
                .clause("WHERE", PlanTable.getIsCustomColumn()).equalTo(1)
                .clause("AND", PlanTable.getClubIdColumn()).isNull()
                .clause("AND", PlanTable.getDeletedColumn()).equalTo(0)
                .build();

        return new CursorQueryTask(query).query()
                .map(new NextSortIndexFunc());
    }

    /**
     * An inner class rather than a static one. It reads the column by the same max(...) expression
     * used in the select, so the two strings must stay identical.
     */
    final class NextSortIndexFunc implements Func1<Cursor, Integer> {
        @Override
        public Integer call(Cursor cursor) {
            // Starts at 1 so that the result is max + 1; for example, a largest ord of 7 gives 8.
            // If the cursor has no row, the result is 1.
            int nextIndex = 1;

            if (cursor.moveToFirst()) {
                nextIndex += CursorHelper.getInt(cursor,
                        String.format("max(%s)", PlanTable.getSortOrderColumn()));
            }

            cursor.close();
            return nextIndex;
        }
    }
}
