/*
 * Makes a fresh copy of an activity for a given workout and day position. Each exercise set keeps
 * its amount, type and rest, but its load is reset to zero in the same weight unit. The copy
 * carries no id or user, gets a new random UUID string, and is stamped with the moment of the
 * call.
 */
package velrato.android.common.structure.domain.model.workoutset;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.data.units.Weight;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.model.workout.set.ExerciseSet;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class WorkoutSetCopier {

    public static Activity2 copy(Activity2 original, long workoutId, int position) {
        DateTime now = DateTime.now();
        List<ExerciseSet> originalSets = original.sets;
        List<ExerciseSet> copiedSets = new ArrayList<>();
        for (ExerciseSet exerciseSet : originalSets) {
            // The zero load keeps the original unit, so the copy still shows weights in the unit
            // the user logged; only the load value is cleared.
            Weight weight = new Weight(0.0F, exerciseSet.load.unit);
            copiedSets.add(new ExerciseSet(exerciseSet.amount, weight, exerciseSet.type, exerciseSet.rest));
        }
        return new Activity2(null, null, original.activityDefinitionId, null, original.getRestPeriod(), original.restPeriodAfterExercise, original.duration, false, 0, original.speed, original.distance, null, null, workoutId, null, position, original.order, null, now, copiedSets, original.setType, original.note, null, null, original.supersetWithNext, UUID.randomUUID().toString(), true, false);
    }
}
