/*
 * Holds one nutrition plan as final fields set once by the constructor. FoodPlanList builds it
 * from an API model or a food_plan row, and the getters expose only the values callers read.
 */
package velrato.android.common.structure.domain.model.foodplan;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.data.units.Weight;

/**
 * A nutrition plan: the daily calories and macro nutrients (grams) of a diet from its start to its
 * end date, and the user's day that it was computed for.
 */
public final class FoodPlan {
    /**
     * This is the food_plan row id. It is null for plans built from API models, which are not
     * stored yet.
     */
    public final Long localId;
    public final long id;
    public final String dietId;
    /**
     * The number is labelled with the user's weight unit when the plan is built, without any
     * conversion.
     */
    public final Weight prefWeight;
    public final int calories;
    /**
     * Protein, fats and carbs are boxed, so unlike calories they can hold null.
     */
    public final Integer protein;
    public final Integer fats;
    public final Integer carbs;
    public final int dailyNeed;
    public final DateTime startDate;
    public final DateTime endDate;
    public final int workhours;
    public final int workdays;
    public final int sleeptime;
    public final int activeType;
    public final int workType;
    /**
     * Plans built from API models are not dirty; rows keep their stored flag.
     */
    public final boolean dirty;
    public final DateTime timestampCreated;
    public final DateTime timestampEdit;

    public FoodPlan(Long localId, long id, String dietId, Weight prefWeight, int calories, Integer protein, Integer fats,
                    Integer carbs, int dailyNeed, DateTime startDate, DateTime endDate, int workhours, int workdays,
                    int sleeptime, int activeType, int workType, boolean dirty, DateTime timestampCreated,
                    DateTime timestampEdit) {
        this.localId = localId;
        this.id = id;
        this.dietId = dietId;
        this.prefWeight = prefWeight;
        this.calories = calories;
        this.protein = protein;
        this.fats = fats;
        this.carbs = carbs;
        this.dailyNeed = dailyNeed;
        this.startDate = startDate;
        this.endDate = endDate;
        this.workhours = workhours;
        this.workdays = workdays;
        this.sleeptime = sleeptime;
        this.activeType = activeType;
        this.workType = workType;
        this.dirty = dirty;
        this.timestampCreated = timestampCreated;
        this.timestampEdit = timestampEdit;
    }

    public int getCalories() {
        return calories;
    }

    public Integer getProtein() {
        return protein;
    }

    /**
     * This returns the fats field; the getter name is singular.
     */
    public Integer getFat() {
        return fats;
    }

    public Integer getCarbs() {
        return carbs;
    }

    public Weight getPrefWeight() {
        return prefWeight;
    }

    public DateTime getEndDate() {
        return endDate;
    }
}
