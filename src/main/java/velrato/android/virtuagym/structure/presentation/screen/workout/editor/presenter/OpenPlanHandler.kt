package velrato.android.virtuagym.structure.presentation.screen.workout.editor.presenter

/**
 * Ignores its argument and opens the planner with the id the view provides.
 */
class OpenPlanHandler(private val workoutEditorPresenter: WorkoutEditorPresenter) : (Int) -> Unit {

    override fun invoke(integer: Int) {
        workoutEditorPresenter.navigator.openPlanner(workoutEditorPresenter.view.getPlannerId())
    }
}
