package velrato.android.common.structure.domain.model.activitysummary;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionRepository;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.model.workout.Activity2;

import rx.b.f;
import rx.i;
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
    public final i<Integer> updateSummary(ActivitySummary summary) {
        // The calorie calculation runs on the calling thread when this method is invoked; only the
        // returned write is scheduled.
        int calories = calorieCalculator.calculateCalories(summary);
        summary.setRestSeconds(calories);
        summary.workout.updateDuration();
        return ActivityInstanceWriter.update(summary.workout).b(Schedulers.io()).a(rx.a.b.a_2.a());
    }

    /**
     * Load the ActivityInstance with the given id, prepare its sets
     * with the help of its ActivityDefinition and update it in the database.
     */
    public final i<Integer> getById(long instanceId) {
        // The definition lookup waits for the instance, because its id comes from the instance.
        return workoutDb.getById(instanceId).a(new f() {
            @Override
            public Object call(Object instanceObject) {
                final Activity2 activityInstance = (Activity2) instanceObject;
                return activityDefinitionDb.getById(activityInstance.activityDefinitionId).a(new f() {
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
        }).b(Schedulers.io()).a(rx.a.b.a_2.a());
    }

    /**
     * Set the order of the Instance in the database
     */
    public final i<Integer> setOrder(long id, final int order) {
        // Reads the instance, changes only its order and writes the whole instance back.
        return workoutDb.getById(id).a(new f() {
            @Override
            public Object call(Object instanceObject) {
                Activity2 instance = (Activity2) instanceObject;
                instance.setOrder(order);
                return ActivityInstanceWriter.update(instance);
            }
        }).b(Schedulers.io()).a(rx.a.b.a_2.a());
    }
}
