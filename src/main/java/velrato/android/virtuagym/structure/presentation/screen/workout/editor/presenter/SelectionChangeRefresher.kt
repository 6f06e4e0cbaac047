/*
 * Closes action mode on any value it receives, and the value itself is ignored.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.presenter

class SelectionChangeRefresher(private val workoutEditorPresenter: WorkoutEditorPresenter) : (Any?) -> Unit {

    override fun invoke(any: Any?) {
        workoutEditorPresenter.modifyModePresenter.finish()
    }
}
