/*
 * Reloads the plan and its day items whenever invoked, and the integer is ignored.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.presenter

class ReloadOnPageChange(private val workoutEditorPresenter: WorkoutEditorPresenter) : (Int) -> Unit {

    override fun invoke(integer: Int) {
        workoutEditorPresenter.loadPlan()
    }
}
