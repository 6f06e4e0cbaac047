/*
 * Builds one raw SQL query over activity definitions from the filter fields, runs it
 * asynchronously and turns each row into an ActivityBrowserItem through the cursor mapper held by
 * queryHolder, delivering the list on the Android main thread. Callers set category, cardioOnly,
 * searchTerm and equipment before calling queryActivities, which copies them once at the start of
 * each call. countActivities takes a page of items, creates workout sets for their ids on a date
 * through the repository, and feeds the definition ids of the resulting summaries into
 * ActivitySummaryLoader. queryHolder and workoutSetRepository must be assigned before these
 * methods are called.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.query;

import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.db.CursorListMapper;
import velrato.android.common.structure.data.db.operations.RawQueryTask;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.db.activityinstance.summary.ActivitySummaryLoader;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.domain.model.workoutset.WorkoutSetRepository;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * DataSource for the activities displayed in the browser. Performs a database query
 * and map the results to a list of ActivityBrowserItems.
 */
public final class ActivityBrowserDataSource {
    public WorkoutSetRepository workoutSetRepository;
    public ActivityInstanceWriter activityInstanceWriter;

    public ActivityQueryFilters queryHolder;

    @Nullable
    public String category = null;
    public boolean cardioOnly;
    @Nullable
    public String searchTerm = null;
    public String equipment = "all_equipment";

    /**
     * Pages are 1-based and hold 50 rows each: page 1 reads OFFSET 0, page 3 reads OFFSET 100.
     */
    public final Single<List<ActivityBrowserItem>> queryActivities(@IntRange(from = 1) int page) {
        // The set always holds exactly the one current equipment value; with the default
        // "all_equipment" the equipment filter adds nothing.
        Set<String> equipmentSet = new HashSet<>();
        equipmentSet.add(equipment);
        ActivityQueryFilters activityQueryFilters = queryHolder;
        String search = searchTerm;
        // single quotes are doubled so the category cannot break out of the SQL string literals
        String categoryValue = category == null ? null : category.replace("'", "''");
        boolean cardio = cardioOnly;
        // Converts to a zero-based index, so 3 becomes 2 and gives OFFSET 100; zero or a negative
        // page is treated as the first page.
        if (page <= 0) {
            page = 0;
        } else {
            page--;
        }
        String tableName = ActivityDefinitionTable.getTableName();
        // The LEFT JOIN keeps definitions with no undeleted instance, which then have a NULL
        // latest timestamp.
        String joinClause = " LEFT JOIN " + ActivityInstanceTable.getTableName() + " AS inst ON (inst." + ActivityInstanceTable.getActdefIdColumn() + " = def." + ActivityDefinitionTable.getActivityDefinitionIdColumn() + " AND inst." + ActivityInstanceTable.getDeletedColumn() + " = 0)";
        // Most recently used first; SQLite sorts NULL as smallest, so never-used definitions come
        // after used ones in DESC order.
        String lastUsedOrder = " MAX(inst." + ActivityInstanceTable.getTimestampColumn() + ") DESC, ";
        String selectClause = "SELECT def." + ActivityDefinitionTable.getActivityDefinitionIdColumn() + ", def." + ActivityDefinitionTable.getThumbColumn() + ", def." + ActivityDefinitionTable.getTypeColumn() + ", def." + ActivityDefinitionTable.getNameColumn() + ", def." + ActivityDefinitionTable.getSubtitleColumn() + ", def." + ActivityDefinitionTable.getLockedColumn() + " FROM " + tableName + " AS def" + joinClause + " WHERE def." + ActivityDefinitionTable.getHiddenColumn() + " = 0 AND def." + ActivityDefinitionTable.getPublishedColumn() + " = 1";
        // A stored superclub id of 0 means there is none, and only the primary club is added to
        // the club condition.
        long superClubId = BaseApplication.prefs.getLong("primary_club.superclub_id");
        boolean hasSuperClub = superClubId != 0L;
        // Rows with no club or the user's club(s) pass; category matches as a substring, and a
        // category containing "abs" also admits "abs_all" rows. GROUP BY collapses the joined
        // instance rows so each definition appears once. Exact category matches sort first: for
        // "legs_" the target is "legs_all", for "legs" it is "legs" itself. Ties fall to last use,
        // then the order column descending, then name.
        String query = selectClause + (" AND (" + ActivityDefinitionTable.getClubIdColumn() + " IS NULL OR " + ActivityDefinitionTable.getClubIdColumn() + " = " + BaseApplication.prefs.getPrimaryClubId() + (hasSuperClub ? " OR " + ActivityDefinitionTable.getClubIdColumn() + " = " + superClubId : "") + ") ") + ActivityQueryFilters.buildSearchFilter(search) + ActivityQueryFilters.buildEquipmentFilter(equipmentSet) + (TextUtils.isEmpty(categoryValue) ? "" : " AND (" + ActivityDefinitionTable.getCategoryColumn() + " LIKE '%" + categoryValue + "%' " + (categoryValue.contains("abs") ? " OR " + ActivityDefinitionTable.getCategoryColumn() + " LIKE '%abs_all%'" : "") + ") ") + (cardio ? " AND (" + ActivityDefinitionTable.getTypeColumn() + " = 0)" : "") + " GROUP BY def." + ActivityDefinitionTable.getActivityDefinitionIdColumn() + " ORDER BY " + (TextUtils.isEmpty(categoryValue) ? "" : categoryValue.endsWith("_") ? " CASE WHEN " + ActivityDefinitionTable.getCategoryColumn() + " = '" + categoryValue + "all' THEN 1 END DESC, " : " CASE WHEN " + ActivityDefinitionTable.getCategoryColumn() + " = '" + categoryValue + "' THEN 1 END DESC, ") + lastUsedOrder + " def." + ActivityDefinitionTable.getOrderColumn() + " DESC, " + " def." + ActivityDefinitionTable.getNameColumn() + " ASC " + " LIMIT 50 OFFSET " + (page * 50);
        // Runs the query off the caller, maps every cursor row with the filters' mapper and
        // switches to the main thread for delivery.
        return new RawQueryTask(query).query().map(new CursorListMapper(activityQueryFilters.cursorMapper)).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Ids are taken in list order, and the resulting Single emits whatever count the summary
     * loader produces for them.
     */
    public final Single<Integer> countActivities(List<ActivityBrowserItem> list, DateTime dateTime) {
        List<Long> activityIds = new ArrayList<>();
        for (ActivityBrowserItem activityBrowserItem : list) {
            activityIds.add(Long.valueOf(activityBrowserItem.activityId));
        }
        return workoutSetRepository.createAllForDate(activityIds, dateTime).map(new ActivityIdExtractor()).flatMap(new ActivitySummaryLoader());
    }

    /**
     * Turns the list of ActivitySummary objects emitted by the repository into the list of
     * definition ids of each summary's workout, keeping input order.
     */
    public final class ActivityIdExtractor implements Func1 {
        private ActivityIdExtractor() {
        }

        @Override
        public final Object call(Object obj) {
            List activityIds = new ArrayList<>();
            for (ActivitySummary activitySummary : (List<ActivitySummary>) obj) {
                activityIds.add(activitySummary.workout.activityDefinitionId);
            }
            return activityIds;
        }
    }
}
