/*
 * Builds a WorkoutHeaderItem from a Plan, turning its duration in seconds into display text,
 * appending a per-week note when the count is above 1, and substituting a default equipment string
 * when none is set. resourceProvider and durationFormatter must be assigned before map is called.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.items;

import android.text.TextUtils;

import velrato.android.common.structure.domain.model.session.Plan;
import velrato.android.common.structure.domain.model.session.PlanDifficulty;
import velrato.android.common.structure.domain.model.session.PlanGoal;
import velrato.android.common.structure.domain.units.Duration;
import velrato.android.common.structure.presentation.progresstracker.presenter.DurationFormatter;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.virtuagym.pro.freezlab.R;

import java.util.concurrent.TimeUnit;

/**
 * Transform a {@link Plan} into a {@link WorkoutHeaderItem}
 */
public final class WorkoutHeaderItemMapper {
    public ResourceProvider resourceProvider;
    public DurationFormatter durationFormatter;

    public final WorkoutHeaderItem map(Plan plan, int workoutsPerWeek) {
        Duration durationExact = new Duration(plan.duration, TimeUnit.SECONDS);
// round to 5 minute steps if >15
        Duration duration;
        int durationMinutes = durationExact.totalMinutes();
        // Durations over 15 minutes round up to the next multiple of 5: 22 becomes 22 - 2 + 5 = 25
        // and 20 stays 20, while 15 minutes or less keeps the exact value.
        if (durationMinutes > 15) {
            duration = new Duration(durationMinutes - durationMinutes % 5
                    + (durationMinutes % 5 == 0 ? 0 : 5), TimeUnit.MINUTES);
        } else {
            duration = durationExact;
        }

        String text = durationFormatter.formatTime(duration, TimeUnit.MINUTES);

        // With a count of 3 the text gains a second line made of the two resource strings, the
        // second one formatted with 3.
        if (workoutsPerWeek > 1) {
            text += String.format(
                    "\n%s %s",
                    resourceProvider.getString(R.string.workout_duration_distributed_over),
                    resourceProvider.getFormattedInt(R.string.workouts_per_week, workoutsPerWeek)
            );
        }

        String title = text;
        String subtitle = plan.description;
        PlanDifficulty difficulty = plan.difficulty;
        String equipment;
        // TextUtils.isEmpty is true for both null and "", so either one falls back to the
        // no-equipment string.
        if (TextUtils.isEmpty(plan.equipment)) {
            equipment = resourceProvider.getString(R.string.workouts_no_equipment);
        } else {
            equipment = plan.equipment;
        }

        PlanGoal goal = plan.goal;

        return new WorkoutHeaderItem(title, subtitle, difficulty, equipment, goal);
    }
}
