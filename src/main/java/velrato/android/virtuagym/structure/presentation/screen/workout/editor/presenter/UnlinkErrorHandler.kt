package velrato.android.virtuagym.structure.presentation.screen.workout.editor.presenter

class UnlinkErrorHandler(private val workoutEditorPresenter: WorkoutEditorPresenter) : (List<Any>) -> Unit {

    override fun invoke(any: List<Any>) {
        // Redraws the list and closes action mode, whatever results it receives.
        workoutEditorPresenter.view.refreshList()
        workoutEditorPresenter.modifyModePresenter.finish()
    }
}
