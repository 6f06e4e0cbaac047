package velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.mapper;

import velrato.android.virtuagym.structure.presentation.screen.workout.history.data.WorkoutHistoryRepository;

/**
 * Where the current workout plan card reads the user's plan instances from: the workout history's
 * repository, which maps the rows and adds each instance's activity counts.
 */
public final class WorkoutPlanRepository {
    public WorkoutHistoryRepository workoutHistoryRepository;
}
