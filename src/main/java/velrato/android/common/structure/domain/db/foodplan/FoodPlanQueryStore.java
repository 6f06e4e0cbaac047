/*
 * Reads food plans from food_plan as RxJava Singles. findLatest and findEarliest each build a
 * one-row query filtered on start_date and ordered by creation time. Both pass the query to
 * queryFirst, which runs it through queryList and reduces the list to its first plan or null.
 * queryList maps the cursor with the foodPlans mapper, so that field must be set before any query
 * runs.
 */
package velrato.android.common.structure.domain.db.foodplan;

import android.support.annotation.Nullable;

import velrato.android.common.structure.data.db.BaseDatabaseSource;
import velrato.android.common.structure.data.db.CursorListMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.operations.CursorQueryTask;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.model.foodplan.FoodPlan;
import velrato.android.common.structure.domain.model.foodplan.FoodPlanList;

import java.util.List;

import rx.functions.Func1;
import rx.Single;

public final class FoodPlanQueryStore extends BaseDatabaseSource {
    /**
     * Nothing in this class assigns this field.
     */
    public FoodPlanList foodPlans;

    @Nullable
    public final Single<FoodPlan> findLatest(DateTime forDate) {
        String tableName = FoodPlanTable.getTableName();
        // The date is turned into seconds and cast to int before it is compared against
        // start_date.
        int seconds = (int) forDate.getSeconds();
        String startDateColumn = FoodPlanTable.getStartDateColumn();
        // The ordering uses timestamp_created, not start_date. If plans created at 100 and 200
        // both pass the atMost filter, the plan created at 200 is returned.
        return queryFirst(new QueryBuilder().select().clause("FROM", new String[]{tableName}).clause("WHERE", new String[]{startDateColumn}).atMost(Integer.valueOf(seconds)).orderBy(new String[]{FoodPlanTable.getTimestampCreatedColumn() + " DESC"}).limit(1).build());
    }

    @Nullable
    public final Single<FoodPlan> findEarliest(DateTime forDate) {
        String tableName = FoodPlanTable.getTableName();
        int seconds = (int) forDate.getSeconds();
        String startDateColumn = FoodPlanTable.getStartDateColumn();
        // ASC with limit(1) picks the earliest-created plan among those that pass atLeast.
        return queryFirst(new QueryBuilder().select().clause("FROM", new String[]{tableName}).clause("WHERE", new String[]{startDateColumn}).atLeast(Integer.valueOf(seconds)).orderBy(new String[]{FoodPlanTable.getTimestampCreatedColumn() + " ASC"}).limit(1).build());
    }

    public final Single<List<FoodPlan>> queryList(QueryBuilder.BuiltQuery builtQuery) {
        return new CursorQueryTask(builtQuery).query().map(new CursorListMapper(foodPlans));
    }

    // Emits the first plan of the result, or null when nothing matched.
    private Single<FoodPlan> queryFirst(QueryBuilder.BuiltQuery builtQuery) {
        Func1<List<FoodPlan>, FoodPlan> firstOrNull = new Func1<List<FoodPlan>, FoodPlan>() {
            @Override
            public final FoodPlan call(List<FoodPlan> list) {
                // Because of limit(1), the list normally holds at most one plan. An empty list
                // makes the Single emit null.
                return list.isEmpty() ? null : (FoodPlan) list.get(0);
            }
        };
        return queryList(builtQuery).map(firstOrNull);
    }
}
