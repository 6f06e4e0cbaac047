package velrato.android.virtuagym.structure.presentation.screen.workout.editor.presenter

import velrato.android.common.structure.domain.model.session.Plan
import velrato.android.common.structure.domain.model.session.PlanDifficulty
import velrato.android.common.structure.domain.model.session.PlanGoal
import velrato.android.common.structure.presentation.adapter.ListItem
import velrato.android.virtuagym.pro.freezlab.R
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.AddDayItem
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.WorkoutEditorDayListItem
import rx.functions.Func2

/**
 * Zip combiner that applies a loaded plan and its per-day items to the presenter and view.
 * initialized is set only after all of that is done.
 */
class PlanDataCombiner(private val presenter: WorkoutEditorPresenter) : Func2<Plan, LinkedHashMap<Int, List<ListItem>>, Boolean> {

    override fun call(plan: Plan, listItems: LinkedHashMap<Int, List<ListItem>>): Boolean {
        presenter.planDefinition = plan
        setListData(listItems)
        presenter.updateSelection(presenter.daysInteractor.getSelectedDayListItems())
        presenter.initialized = true
        return true
    }

    private fun setListData(listItems: LinkedHashMap<Int, List<ListItem>>) {

        val interactor = presenter.daysInteractor
        interactor.setDays(listItems, presenter.planDefinition.daysWithActivities)

        presenter.daysInteractor.dayListItems.clear()

        // With no days, a single placeholder day (id 0, position 1, selected) is shown, so the
        // editor always has one tab.
        if (interactor.listItemsByDay.isEmpty()) {
            presenter.daysInteractor.dayListItems.add(WorkoutEditorDayListItem(0, 1, true))
        } else {
            val sparseArray = LinkedHashMap<Int, List<ListItem>>(interactor.listItemsByDay.size)
            // Tabs follow the map's insertion order and are numbered from 1. The entry at
            // selectedPosition is marked selected.
            interactor.listItemsByDay.entries.forEachIndexed { index, entry ->
                val dayItem = WorkoutEditorDayListItem(entry.key, index + 1, index == interactor.selectedPosition)
                presenter.daysInteractor.dayListItems.add(dayItem)
                sparseArray.put(index, entry.value)
            }
        }

        // The AddDayItem always comes last; addDay relies on this when it inserts before it.
        presenter.daysInteractor.dayListItems.add(AddDayItem())
        // The first day is selected after every load, whatever was selected before.
        interactor.selectPosition(0)

        presenter.view.setTitle(presenter.resourceRetriever.getString(R.string.workout_editor_title_edit))
        presenter.view.setSubtitle(presenter.planDefinition.name)
        presenter.view.setDayName(presenter.planDefinition.description)
        presenter.view.setGoalIndex(when (presenter.planDefinition.difficulty) {
            PlanDifficulty.BEGINNER -> 1
            PlanDifficulty.INTERMEDIATE -> 2
            PlanDifficulty.ADVANCED -> 3
            PlanDifficulty.EXPERT -> 4
            else -> 0
        })
        presenter.view.setDifficultyIndex(when (presenter.planDefinition.goal) {
            PlanGoal.POWER -> 1
            PlanGoal.VITALITY -> 2
            PlanGoal.PERFORMANCE -> 3
            PlanGoal.REHAB -> 4
            else -> 0
        })
        // Inverse of getSelectedDaysPerWeek: 3 days selects index 2. Values outside 2..7,
        // including 1, select index 0.
        presenter.view.setDayCountIndex(when (presenter.planDefinition.daysPerWeek) {
            2 -> 1
            3 -> 2
            4 -> 3
            5 -> 4
            6 -> 5
            7 -> 6
            else -> 0
        })
        presenter.updateDayLabel()
        presenter.view.showItems(interactor.dayListItems)
    }
}
