/*
 * Gets the link chain's result, which it ignores, then redraws the merged list and closes action
 * mode.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.presenter

class LinkErrorHandler(private val workoutEditorPresenter: WorkoutEditorPresenter) : (Any?) -> Unit {

    override fun invoke(any: Any?) {
        workoutEditorPresenter.view.refreshList()
        workoutEditorPresenter.modifyModePresenter.finish()
    }
}
