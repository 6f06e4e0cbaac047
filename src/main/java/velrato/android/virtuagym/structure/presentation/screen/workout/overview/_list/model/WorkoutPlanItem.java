package velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.model;

/**
 * One row of a workout plan list, taken from a stored plan definition.
 */
public final class WorkoutPlanItem {
    /**
     * The plan's local id.
     */
    public final Long planId;
    public final String name;
    /**
     * File name of the plan's thumbnail on the static host; the list builds the full url.
     */
    public final String thumbnail;
    /**
     * Length of one workout in seconds.
     */
    public final long duration;
    /**
     * Only pro members may open the plan.
     */
    public final boolean proOnly;
    public final String equipment;
    public final int workoutsPerWeek;

    public WorkoutPlanItem(Long planId, String name, String thumbnail, long duration, boolean proOnly, String equipment, int workoutsPerWeek) {
        this.planId = planId;
        this.name = name;
        this.thumbnail = thumbnail;
        this.duration = duration;
        this.proOnly = proOnly;
        this.equipment = equipment;
        this.workoutsPerWeek = workoutsPerWeek;
    }
}
