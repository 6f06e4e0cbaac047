/*
 * Carries the loads of an earlier workout over to the sets of a summary's workout.
 * SetMergeFunction receives the previous workout or null. It pairs the two set lists by position
 * and replaces the current sets with a new list. In that list, each load is rescaled from the
 * previous rep count to the current one and rounded to the nearest half unit. The same summary
 * object is returned, changed in place, so a null previous workout leaves it untouched.
 */
package velrato.android.common.structure.domain.model.activitysummary;

import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.model.workout.set.ExerciseSet;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.data.units.Weight;
import velrato.android.common.structure.data.units.WeightUnit;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * Merges ExerciseSets.
 *
 */
public final class ExerciseSetMerger {

    public ActivityInstanceReader workoutDb;

    /**
     * Merges the weights of a previous workout into the sets of the summary's workout.
     */
    public final class SetMergeFunction implements Func1 {
        private ActivitySummary summary;

        public SetMergeFunction(ActivitySummary activitySummary) {
            this.summary = activitySummary;
        }

        @Override
        public Object call(Object o) {
            Activity2 previousInstance = (Activity2) o;
            boolean hasPreviousInstance = previousInstance != null;
            if (hasPreviousInstance) {
                // Scale the previous weights to the rep counts of the current sets
                this.summary.getWorkout().setSets(merge(previousInstance, summary.getWorkout()));
            }
            return this.summary;
        }

        /**
         * The result has as many sets as the current workout. Previous sets beyond that count are
         * ignored.
         */
        private List<ExerciseSet> merge(Activity2 previousInstance, Activity2 newInstance) {
            List<ExerciseSet> newSets = newInstance.sets;
            List<ExerciseSet> previousSets = previousInstance.sets;
            List<ExerciseSet> freshList = new ArrayList<>();
            ExerciseSet current;
            ExerciseSet previous;

            for (int i = 0; i < newSets.size(); i++) {
                current = newSets.get(i);
                try {
                    previous = previousSets.get(i);
                } catch (IndexOutOfBoundsException e) {
                    freshList.add(current);
                    continue;
                }
                int reps = current.getAmount();
                WeightUnit unit = current.load.unit;
                // Example: a previous set of 60 at 10 reps gives 60 * (1 + 10/30) = 80. For a
                // current set of 5 reps this becomes 80 / (1 + 5/30) ≈ 68.57.
                float weightValue = previous.load.value * (1 + previous.getAmount() / 30f) / (1 + reps / 30f);
                float weightValue1 = weightValue * 2;
                float f = Math.round(weightValue1);
                // Doubling, rounding and halving snaps the value to the nearest 0.5, so 68.57
                // becomes round(137.14) / 2 = 68.5.
                weightValue1 = f / 2.0F;
                Weight weight = new Weight(weightValue1, unit);
                // Every merged set is a rep set and keeps the current set's rep count, weight unit
                // and rest.
                ExerciseSet result = new ExerciseSet(reps, weight, SetType.REPS, current.rest);
                freshList.add(result);
            }
            return freshList;
        }
    }
}
