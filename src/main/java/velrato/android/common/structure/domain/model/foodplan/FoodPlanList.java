/*
 * Builds FoodPlan objects either from the current row of a food_plan cursor or from a list of API
 * models. Both paths go through the FoodPlan constructor and turn every date from epoch seconds
 * with DateTime.ofSeconds. Both also label the preferred weight with the unit UserProfile reports
 * at that moment. Only the row path sets a local id and reads the dirty flag.
 */
package velrato.android.common.structure.domain.model.foodplan;

import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.data.units.Weight;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.api.foodplan.jsonmodel.FoodPlanJsonModel;
import velrato.android.common.structure.domain.db.foodplan.FoodPlanTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps food plans from the API models and from rows of the food_plan table. Dates are in seconds
 * in both; the preferred weight is in the user's weight unit.
 */
public final class FoodPlanList extends CursorMapper implements CursorMapper.CursorConverter<FoodPlan>, CursorMapper.Converter<FoodPlanJsonModel, FoodPlan> {

    @Override
    public FoodPlan fromCursor(Cursor cursor) {
        // The fields are read in the constructor's parameter order, so a new column must be added
        // here at its matching position. The preferred weight is read as an int and then tagged
        // with the current weight unit. A stored 80 becomes 80 of whatever unit is set when the
        // row is read.
        return new FoodPlan(
                CursorHelper.getLong(cursor, FoodPlanTable.getRowIdColumn()),
                CursorHelper.getLong(cursor, FoodPlanTable.getServerIdColumn()),
                CursorHelper.getString(cursor, FoodPlanTable.getDietIdColumn()),
                new Weight(CursorHelper.getInt(cursor, FoodPlanTable.getPrefWeightColumn()), UserProfile.getWeightUnit()),
                CursorHelper.getInt(cursor, FoodPlanTable.getCaloriesColumn()),
                CursorHelper.getInt(cursor, FoodPlanTable.getProteinColumn()),
                CursorHelper.getInt(cursor, FoodPlanTable.getFatsColumn()),
                CursorHelper.getInt(cursor, FoodPlanTable.getCarbsColumn()),
                CursorHelper.getInt(cursor, FoodPlanTable.getDailyNeedColumn()),
                DateTime.ofSeconds(CursorHelper.getLong(cursor, FoodPlanTable.getStartDateColumn())),
                DateTime.ofSeconds(CursorHelper.getLong(cursor, FoodPlanTable.getEndDateColumn())),
                CursorHelper.getInt(cursor, FoodPlanTable.getWorkHoursColumn()),
                CursorHelper.getInt(cursor, FoodPlanTable.getWorkDaysColumn()),
                CursorHelper.getInt(cursor, FoodPlanTable.getSleepTimeColumn()),
                CursorHelper.getInt(cursor, FoodPlanTable.getActiveTypeColumn()),
                CursorHelper.getInt(cursor, FoodPlanTable.getWorkTypeColumn()),
                CursorHelper.getBoolean(cursor, FoodPlanTable.getDirtyColumn()),
                DateTime.ofSeconds(CursorHelper.getLong(cursor, FoodPlanTable.getTimestampCreatedColumn())),
                DateTime.ofSeconds(CursorHelper.getLong(cursor, FoodPlanTable.getTimestampEditColumn())));
    }

    @Override
    public List<FoodPlan> fromJsonModels(List<FoodPlanJsonModel> jsonModels) {
        // Plans keep the order of the models. The list must not be null, or the loop throws.
        List<FoodPlan> plans = new ArrayList<>();
        for (FoodPlanJsonModel json : jsonModels) {
            // A new plan from the server has no local id (null) and is not dirty (false). Its
            // preferred weight is tagged with the user's current unit like rows are, so 80 from
            // the API means 80 in that unit.
            plans.add(new FoodPlan(null, json.id, json.dietId, new Weight(json.prefWeight, UserProfile.getWeightUnit()),
                    json.calories, json.protein, json.fats, json.carbs, json.dailyNeed,
                    DateTime.ofSeconds(json.startDate), DateTime.ofSeconds(json.endDate), json.workhours,
                    json.workdays, json.sleeptime, json.activeType, json.workType, false,
                    DateTime.ofSeconds(json.timestampCreated), DateTime.ofSeconds(json.timestampEdit)));
        }
        return plans;
    }
}
