package velrato.android.common.structure.domain.model.activitysummary;

import java.util.List;

import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.model.workout.set.ExerciseSet;
import velrato.android.common.structure.domain.model.workout.set.SetType;

import rx.functions.Func1;

/**
 * Picks the first rep based workout that has a set with a load.
 *
 */
public final class WorkoutFilter implements Func1 {

    final ExerciseSetMerger merger;


    public WorkoutFilter(ExerciseSetMerger merger) {
        this.merger = merger;
    }

    /**
     * Returns the first rep based workout with a loaded set, or null if there is none.
     *
     * @param o the previous workouts
     */
    @Override
    public Object call(Object o) {
        // The first match in list order wins, and later workouts are not inspected.
        for (Activity2 instance : (List<Activity2>) o) {
            if (instance.setType == SetType.REPS) {
                boolean hasWeight = false;
                for (ExerciseSet reps : instance.sets) {
                    // Only a positive load counts, so sets of weight 0 do not qualify a workout.
                    if (reps.load.value > 0) {
                        hasWeight = true;
                        break;
                    }
                }
                if (hasWeight) {
                    return instance;
                }
            }
        }
        return null;
    }
}
