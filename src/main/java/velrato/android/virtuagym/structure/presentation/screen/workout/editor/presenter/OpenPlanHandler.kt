package velrato.android.virtuagym.structure.presentation.screen.workout.editor.presenter

/**
 * Opens the exercise browser for the plan the view shows, to add exercises to the given day.
 */
class OpenPlanHandler(private val workoutEditorPresenter: WorkoutEditorPresenter) : (Int) -> Unit {

    override fun invoke(integer: Int) {
        workoutEditorPresenter.navigator.openBrowser(workoutEditorPresenter.view.getWorkoutId(), integer)
    }
}
