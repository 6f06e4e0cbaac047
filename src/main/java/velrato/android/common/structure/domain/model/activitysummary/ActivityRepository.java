package velrato.android.common.structure.domain.model.activitysummary;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionRepository;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.model.activity.Activity2;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Updates activities and their summaries in the database.
 *
 */
public final class ActivityRepository {

    public UserProfile settings;
    public ActivityInstanceReader workoutDb;
    public ActivityInstanceWriter workoutSetDb;
    public ActivityCalorieCalculator calorieCalculator;
    public ActivityDefinitionRepository activityDefinitionDb;

    /**
     * Update the given summary in the database.
     */
    public final Single<Integer> updateSummary(ActivitySummary summary) {
        // The calorie calculation runs on the calling thread when this method is invoked; only the
        // returned write is scheduled.
        int calories = calorieCalculator.calculateCalories(summary);
        summary.workout.setCalories(calories);
        summary.workout.updateDuration();
        return ActivityInstanceWriter.update(summary.workout).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Load the ActivityInstance with the given id, prepare its sets
     * with the help of its ActivityDefinition and update it in the database.
     */
    public final Single<Integer> getById(long instanceId) {
        // The definition lookup waits for the instance, because its id comes from the instance.
        return workoutDb.getById(instanceId).flatMap(new Func1() {
            @Override
            public Object call(Object instanceObject) {
                final Activity2 activityInstance = (Activity2) instanceObject;
                return activityDefinitionDb.getById(activityInstance.activityDefinitionId).flatMap(new Func1() {
                    @Override
                    public Object call(Object definitionObject) {
                        ActivityDefinition activityDefinition = (ActivityDefinition) definitionObject;
                        // Combine the instance with its definition and update the instance.
                        ActivitySummary summary = new ActivitySummary(activityInstance, activityDefinition);
                        // prepareSets changes the instance itself, so the write below stores the
                        // prepared sets.
                        summary.getWorkout().prepareSets();
                        return ActivityInstanceWriter.update(activityInstance);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Set the order of the Instance in the database
     */
    public final Single<Integer> setOrder(long id, final int order) {
        // Reads the instance, changes only its order and writes the whole instance back.
        return workoutDb.getById(id).flatMap(new Func1() {
            @Override
            public Object call(Object instanceObject) {
                Activity2 instance = (Activity2) instanceObject;
                instance.setOrder(order);
                return ActivityInstanceWriter.update(instance);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Set the order of the Instance in the database and whether it is linked to the next one (a
     * superset)
     */
    public final Single<Integer> setOrder(long id, final int order, final boolean linkedToNext) {
        return workoutDb.getById(id).flatMap(new Func1() {
            @Override
            public Object call(Object instanceObject) {
                Activity2 instance = (Activity2) instanceObject;
                instance.supersetWithNext = linkedToNext;
                instance.setOrder(order);
                return ActivityInstanceWriter.update(instance);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
