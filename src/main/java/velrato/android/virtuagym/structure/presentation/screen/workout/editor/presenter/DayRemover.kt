package velrato.android.virtuagym.structure.presentation.screen.workout.editor.presenter

import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.WorkoutEditorDayListItem

/**
 * Deletes the selected day by dropping its buckets and tab, then clamps the selection and
 * renumbers the remaining days from 1. The flags value is ignored.
 */
class DayRemover(private val workoutEditorPresenter: WorkoutEditorPresenter) : (Number) -> Unit {

    override fun invoke(flags: Number) {
        val interactor = workoutEditorPresenter.daysInteractor

        // Cleanup dayId based data.
        val dayId = interactor.getSelectedDayId()
        interactor.listItemsByDay.remove(dayId)
        interactor.activitiesByDay.remove(dayId)

        // Remove the selected day view
        interactor.dayListItems.removeAt(interactor.selectedPosition)

        // Adjust selected position
        interactor.selectedPosition = minOf(interactor.selectedPosition, interactor.getLastPosition())

        var position = 0
        // Only day tabs are renumbered, so the AddDayItem is skipped. After removing day 2 of 3,
        // the remaining tabs get positions 1 and 2.
        for (dayItem in interactor.dayListItems.filterIsInstance<WorkoutEditorDayListItem>()) {
            position++
            dayItem.position = position
        }
        // Set the next position
        interactor.selectPosition(interactor.selectedPosition)

        workoutEditorPresenter.updateDayLabel()
        workoutEditorPresenter.view.showItems(workoutEditorPresenter.daysInteractor.dayListItems)
        workoutEditorPresenter.updateSelection(workoutEditorPresenter.daysInteractor.getSelectedDayListItems())
    }
}
