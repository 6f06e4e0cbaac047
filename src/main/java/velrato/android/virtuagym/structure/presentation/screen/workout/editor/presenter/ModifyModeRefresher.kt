/*
 * Closes action mode whenever it is invoked, and the integer argument is not used.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.presenter

class ModifyModeRefresher(private val workoutEditorPresenter: WorkoutEditorPresenter) : (Int) -> Unit {

    override fun invoke(integer: Int) {
        workoutEditorPresenter.modifyModePresenter.finish()
    }
}
