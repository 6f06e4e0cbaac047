package velrato.android.virtuagym.structure.presentation.screen.workout.editor.presenter

/**
 * Runs when the unlink writes are done: redraws the list and closes action mode.
 */
class UnlinkErrorHandler(private val workoutEditorPresenter: WorkoutEditorPresenter) : (List<Int>) -> Unit {

    override fun invoke(any: List<Int>) {
        workoutEditorPresenter.view.refreshList()
        workoutEditorPresenter.modifyModePresenter.finish()
    }
}
