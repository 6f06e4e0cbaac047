package velrato.android.virtuagym.structure.presentation.screen.workout.editor.presenter

import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.WorkoutEditorDayListItem
import rx.functions.Action1

class ItemClickAction(private val workoutEditorPresenter: WorkoutEditorPresenter) : Action1<Any?> {

    override fun call(any: Any?) {
        // The emitted value must be a WorkoutEditorDayListItem, or the cast throws. Action mode is
        // closed before the day changes.
        val tag = any as WorkoutEditorDayListItem
        workoutEditorPresenter.modifyModePresenter.finish()
        workoutEditorPresenter.removeDay(tag)
    }
}
