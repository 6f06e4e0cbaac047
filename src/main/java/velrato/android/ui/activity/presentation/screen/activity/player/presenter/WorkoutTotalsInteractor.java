package velrato.android.ui.activity.presentation.screen.activity.player.presenter;

import velrato.android.common.structure.domain.model.activitysummary.ActivityCalorieCalculator;

/**
 * Gives the player the calorie calculator for the totals of a finished workout.
 */
public final class WorkoutTotalsInteractor {
    public ActivityCalorieCalculator mActivityCalorieCalculator;

    /**
     * The summed amount and calories of all activities of a workout.
     */
    public static final class Totals {
        public final int amount;
        public final int calories;

        public Totals(int amount, int calories) {
            this.amount = amount;
            this.calories = calories;
        }
    }
}
