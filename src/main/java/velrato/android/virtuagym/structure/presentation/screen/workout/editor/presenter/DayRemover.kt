package velrato.android.virtuagym.structure.presentation.screen.workout.editor.presenter

import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.WorkoutEditorDayItem

/**
 * Runs after the selected day's activities were deleted: drops the day's buckets and tab, then
 * clamps the selection and renumbers the remaining days from 1. The count is ignored.
 */
class DayRemover(private val workoutEditorPresenter: WorkoutEditorPresenter) : (Int) -> Unit {

    override fun invoke(count: Int) {
        val interactor = workoutEditorPresenter.daysInteractor

        // Cleanup dayId based data.
        val dayId = interactor.getSelectedDayId()
        interactor.listItemsByDay.remove(dayId)
        interactor.activitiesByDay.remove(dayId)

        // Remove the selected day view
        interactor.dayListItems.removeAt(interactor.selectedPosition)

        var position = 0
        // Only day tabs are renumbered, so the AddDayItem is skipped. After removing day 2 of 3,
        // the remaining tabs get positions 1 and 2.
        for (dayItem in interactor.getDayItems()) {
            position++
            dayItem.position = position
        }
        // The tab before the add-day item at most
        interactor.selectPosition(minOf(interactor.selectedPosition, interactor.getDayItems().size - 1))

        workoutEditorPresenter.updateDayLabel()
        workoutEditorPresenter.view.showDays(interactor.dayListItems)
        workoutEditorPresenter.updateSelection(interactor.getSelectedDayListItems())
    }
}
