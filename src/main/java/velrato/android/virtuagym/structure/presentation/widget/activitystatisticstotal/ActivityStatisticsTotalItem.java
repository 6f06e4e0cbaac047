package velrato.android.virtuagym.structure.presentation.widget.activitystatisticstotal;

/**
 * The four totals the statistics view shows, in the order they are passed.
 */
public final class ActivityStatisticsTotalItem {
    public final long caloriesBurned;
    public final long totalMin;
    public final long totalKm;
    public final long fitnessPoints;

    public ActivityStatisticsTotalItem(long caloriesBurned, long totalMin, long totalKm, long fitnessPoints) {
        this.caloriesBurned = caloriesBurned;
        this.totalMin = totalMin;
        this.totalKm = totalKm;
        this.fitnessPoints = fitnessPoints;
    }
}
