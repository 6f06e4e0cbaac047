/*
 * Value object whose four long totals are fixed at construction; nothing else in the class sets
 * them.
 */
package velrato.android.virtuagym.structure.presentation.widget.activitystatisticstotal;

/**
 * Immutable totals for one statistics panel.
 */
public final class ActivityStatisticsTotals {

    public final long calories;

    public final long minutesOfExercise;

    public final long fitnessPoints;

    public final long totalTraveled;

    /**
     * The argument order is calories, minutes, fitness points, distance;
     * ActivityStatisticsTotalItem takes distance before points.
     */
    public ActivityStatisticsTotals(long calories, long minutesOfExercise, long fitnessPoints, long totalTraveled) {
        this.calories = calories;
        this.minutesOfExercise = minutesOfExercise;
        this.fitnessPoints = fitnessPoints;
        this.totalTraveled = totalTraveled;
    }

    /**
     * All-zero instance, reachable only from inside this class.
     */
    private ActivityStatisticsTotals() {
        this(0, 0, 0, 0);
    }
}
