package velrato.android.virtuagym.structure.presentation.screen.workout.editor.presenter

import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.WorkoutEditorDayItem
import rx.functions.Action1

/**
 * A day tab was clicked: action mode is closed and that day is shown.
 */
class ItemClickAction(private val workoutEditorPresenter: WorkoutEditorPresenter) : Action1<WorkoutEditorDayItem> {

    override fun call(item: WorkoutEditorDayItem) {
        workoutEditorPresenter.modifyModePresenter.finish()
        workoutEditorPresenter.selectDay(item)
    }
}
