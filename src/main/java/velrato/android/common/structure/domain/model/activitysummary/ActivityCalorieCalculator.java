/*
 * Estimates an activity's calories as weight in kilograms times hours times the definition's MET
 * value. The weight is the coached client's stored weight when the profile has coaching features,
 * converted to kilograms when the app does not use metric weight. Otherwise it is the user's
 * weight in kilograms. The time in seconds comes from totalAmount. settings must be assigned
 * before calculateCalories is called.
 */
package velrato.android.common.structure.domain.model.activitysummary;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.model.workout.set.ExerciseSet;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.domain.units.Duration;

import java.util.List;

public final class ActivityCalorieCalculator {

    public UserProfile settings;

    public final int calculateCalories(ActivitySummary summary) {
        float weight;
        if (settings.hasCoachingFeatures()) {
            weight = BaseApplication.prefs.getFloat("selected_coach_client.weight");
            if (!BaseApplication.prefs.usesMetricWeight()) {
                weight = UserProfile.toKilograms(weight);
            }
        } else {
            weight = UserProfile.getWeightInKg();
        }
        float hours = (long) totalAmount(summary) / 3600f;
        // For 80 kg, 120 s (1/30 h) and a MET of 5, this gives 13.33, and the int cast truncates
        // it to 13.
        return (int) (weight * hours * summary.getActivityDefinition().met);
    }

    public static int totalAmount(ActivitySummary summary) {
        if (summary.isCardio()) {
            Duration duration = summary.getWorkout().duration;
            return duration.totalSeconds();
        }

        List<ExerciseSet> sets = summary.getWorkout().sets;
        if (sets == null || sets.isEmpty()) {
            return 0;
        }

        int totalAmount = 0;
        for (ExerciseSet set : sets) {
            totalAmount += set.amount;
        }
        // Rep sets are timed at getRestDuration() per rep in whole seconds. For example, 30 reps
        // at the default 4000 ms give 4 * 30 = 120 s, and 4500 ms also gives 4 s per rep.
        if (summary.getWorkout().setType == SetType.REPS) {
            return summary.getRestDuration() / 1000 * totalAmount;
        }
        return totalAmount;
    }
}
