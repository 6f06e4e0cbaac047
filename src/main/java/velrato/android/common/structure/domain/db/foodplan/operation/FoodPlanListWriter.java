/*
 * Upserts each food plan by its server id. countItem builds one set of values, tries an update of
 * the rows that carry that server id, and inserts a row only when nothing was updated. Both paths
 * write the same values, so a plan ends with the same row contents whether it was new or already
 * known.
 */
package velrato.android.common.structure.domain.db.foodplan.operation;

import android.content.ContentValues;

import velrato.android.common.structure.data.db.operations.ListCountTransaction;
import velrato.android.common.structure.domain.db.foodplan.FoodPlanTable;
import velrato.android.common.structure.domain.model.foodplan.FoodPlan;

import java.util.List;

/**
 * Stores food plans as the server sent them: the row with the plan's server id is updated, and a
 * plan not stored yet is inserted. Stored plans are clean. Counts the rows written.
 */
public final class FoodPlanListWriter extends ListCountTransaction<FoodPlan> {

    /**
     * The list goes to ListCountTransaction, and this class supplies the write for one plan.
     */
    public FoodPlanListWriter(List<FoodPlan> foodPlans) {
        super(foodPlans);
    }

    @Override
    public final int countItem(FoodPlan plan) {
        ContentValues values = new ContentValues();
        values.put(FoodPlanTable.getServerIdColumn(), plan.id);
        values.put(FoodPlanTable.getDietIdColumn(), plan.dietId);
        // A missing preferred weight is stored as 0f rather than NULL.
        values.put(FoodPlanTable.getPrefWeightColumn(), plan.prefWeight != null ? plan.prefWeight.value : 0f);
        values.put(FoodPlanTable.getCaloriesColumn(), plan.calories);
        values.put(FoodPlanTable.getProteinColumn(), plan.protein);
        values.put(FoodPlanTable.getFatsColumn(), plan.fats);
        values.put(FoodPlanTable.getCarbsColumn(), plan.carbs);
        values.put(FoodPlanTable.getDailyNeedColumn(), plan.dailyNeed);
        // Dates and timestamps are stored as seconds. getSeconds is called directly on the start
        // date, end date and both timestamps, so each of them must be non-null.
        values.put(FoodPlanTable.getStartDateColumn(), plan.startDate.getSeconds());
        values.put(FoodPlanTable.getEndDateColumn(), plan.endDate.getSeconds());
        values.put(FoodPlanTable.getWorkHoursColumn(), plan.workhours);
        values.put(FoodPlanTable.getWorkDaysColumn(), plan.workdays);
        values.put(FoodPlanTable.getSleepTimeColumn(), plan.sleeptime);
        values.put(FoodPlanTable.getActiveTypeColumn(), plan.activeType);
        values.put(FoodPlanTable.getWorkTypeColumn(), plan.workType);
        // Set to 0 on both paths, so storing the server's copy clears any dirty flag the local row
        // had.
        values.put(FoodPlanTable.getDirtyColumn(), 0);
        values.put(FoodPlanTable.getTimestampCreatedColumn(), plan.timestampCreated.getSeconds());
        values.put(FoodPlanTable.getTimestampEditColumn(), plan.timestampEdit.getSeconds());
        // Update first. If plan id 42 is already stored, this returns 1 and no insert happens. If
        // several rows share that server id, all of them are updated and their count is returned.
        int updated = database.update(FoodPlanTable.getTableName(), values,
                buildWhereClause(FoodPlanTable.getServerIdColumn(), plan.id), buildArgs(plan.id));
        if (updated > 0) {
            return updated;
        }
        // Reached only when no row had this server id. insert returns -1 on failure, which counts
        // as 0, and a new row id counts as 1.
        return database.insert(FoodPlanTable.getTableName(), null, values) > 0 ? 1 : 0;
    }
}
