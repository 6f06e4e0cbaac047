/*
 * Builds one Activity2 from one scanned activity JSON entry once its activity definition has been
 * loaded. JSON fields that are missing fall back to zero duration, zero reps, zero speed and
 * distance and an empty set list, and the parser's converters, units and factory shape the rest.
 * The order is fixed at construction by ActivityListMapper, so each instance produces exactly one
 * position in the list.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner;

import velrato.android.common.structure.data.units.Distance;
import velrato.android.common.structure.data.units.DistanceUnit;
import velrato.android.common.structure.data.units.Speed;
import velrato.android.common.structure.data.units.Weight;
import velrato.android.common.structure.data.units.WeightUnit;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.model.workout.set.ExerciseSet;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.units.Duration;
import velrato.android.virtuagym.structure.presentation.screen.scanner.model.QrCodeContentActivityJsonModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;

import rx.functions.Func1;

/**
 * Creates an activity for the given definition from the scanned activity data.
 */
final class ActivityDefinitionMapFunc implements Func1<ActivityDefinition, Activity2> {

    @Override
    public final Activity2 call(ActivityDefinition activityDefinition) {
        // A null definition from the repository yields a null activity instead of an exception.
        if (activityDefinition == null) {
            return null;
        }

        final QrCodeJsonParser parser = listMapper.parser;

        // These defaults apply when the matching JSON field is null; speed and distance start in
        // the parser's velocity unit and the user's distance unit.
        Duration duration = new Duration(0L, TimeUnit.SECONDS);
        int reps = 0;
        Speed speed = new Speed(0.0f, parser.velocityUnit);
        Distance distance = new Distance(0.0f, parser.userDetails.getDistanceUnit());
        List<ExerciseSet> exerciseSets = new ArrayList<>();
        SetType setType = SetType.REPS;

        if (activityJson.durationInSeconds != null) {
            duration = new Duration(activityJson.durationInSeconds.longValue(), TimeUnit.SECONDS);
        }

        if (activityJson.reps != null) {
            reps = activityJson.reps.intValue();
        }

        if (activityJson.distance != null) {
            DistanceUnit distanceUnit2 = DistanceUnit.KM;
            // Only the exact string "mi" selects miles; null or any other unit string falls back
            // to kilometres.
            if (activityJson.distanceUnit != null && activityJson.distanceUnit.equals("mi")) {
                distanceUnit2 = DistanceUnit.MILES;
            }

            final float convertDistance = parser.distanceConverter.convertDistance(activityJson.distance.floatValue(), distanceUnit2);
            distance = new Distance(convertDistance, distanceUnit2);

            // Speed is the converted distance divided by the duration in hours, e.g. 10 over 2
            // hours gives 5. With no positive duration the speed stays zero, which also avoids
            // dividing by zero.
            if (duration.totalHours() > 0) {
                final float totalHours = distance.getValue() / duration.totalHours();

                speed = new Speed(totalHours, parser.velocityUnit);
            }
        }

        if (activityJson.setReps != null) {
            WeightUnit weightUnit2 = WeightUnit.KG;

            exerciseSets = new ArrayList<>();
            // A positive setDuration switches every set to SECONDS; otherwise the sets count reps.
            if (activityJson.setDuration != null && activityJson.setDuration.intValue() > 0) {
                setType = SetType.SECONDS;
            }

            // Only "lbs" selects pounds; anything else is read as kilograms.
            if (activityJson.weightUnit != null && activityJson.weightUnit.equals("lbs")) {
                weightUnit2 = WeightUnit.LBS;
            }

            // Each entry in setReps gives one ExerciseSet, with its weight matched by index:
            // setReps [10, 8] with setWeights [20] in kg gives 10 at 20 kg and 8 at 0 kg, each
            // converted to the user's weight unit.
            for (IndexedValue<Integer> indexedReps : CollectionsKt.withIndex(activityJson.setReps)) {
                int i3 = indexedReps.getIndex();
                int intValue2 = indexedReps.getValue().intValue();
                Weight weight2 = new Weight(0.0f, weightUnit2);
                if (activityJson.setWeights != null && i3 < activityJson.setWeights.size()) {
                    weight2 = new Weight((float) activityJson.setWeights.get(i3).intValue(), weightUnit2);
                }

                Weight userUnit = parser.weightConverter.toUserUnit(weight2);
                exerciseSets.add(new ExerciseSet(intValue2, userUnit, setType, 30));
            }
        }

        // The factory receives every derived value plus the definition id from the JSON and the
        // order assigned by ActivityListMapper.
        return parser.activityFactory.createSet(activityJson.activityDefinitionId, duration, Integer.valueOf(reps), speed, distance, Integer.valueOf(order), exerciseSets, setType, activityDefinition);
    }

    ActivityDefinitionMapFunc(QrCodeContentActivityJsonModel model, ActivityListMapper listMapper, int order) {
        this.activityJson = model;
        this.listMapper = listMapper;
        this.order = order;
    }

    final QrCodeContentActivityJsonModel activityJson;

    final ActivityListMapper listMapper;

    final int order;
}
