package velrato.android.common.structure.domain.config;

/**
 * The third app-provided dependency of the domain graph, handed out by
 * AppComponent.getWorkoutRepository(). No caller reads anything from it yet.
 */
public interface WorkoutRepository {
}
