package velrato.android.virtuagym.structure.presentation.screen.workout.editor.presenter

import velrato.android.common.structure.domain.model.session.Plan
import velrato.android.common.structure.domain.model.session.PlanDifficulty
import velrato.android.common.structure.domain.model.session.PlanGoal
import velrato.android.common.structure.presentation.adapter.ListItem
import velrato.android.virtuagym.pro.freezlab.R
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.AddDayItem
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.WorkoutEditorDayItem
import rx.functions.Func2

/**
 * Zip combiner that applies a loaded plan and its per-day items to the presenter and view.
 * initialized is set only after all of that is done.
 */
class PlanDataCombiner(private val presenter: WorkoutEditorPresenter) : Func2<Plan, LinkedHashMap<Int, MutableList<ListItem>>, Boolean> {

    override fun call(plan: Plan, listItems: LinkedHashMap<Int, MutableList<ListItem>>): Boolean {
        // A reload keeps the selected tab when that day still exists.
        val previousDayId = if (presenter.initialized) presenter.daysInteractor.getSelectedDayId() else null
        presenter.planDefinition = plan
        setListData(plan, listItems, previousDayId)
        presenter.updateSelection(presenter.daysInteractor.getSelectedDayListItems())
        presenter.initialized = true
        return true
    }

    private fun setListData(plan: Plan, listItems: LinkedHashMap<Int, MutableList<ListItem>>, previousDayId: Int?) {
        val interactor = presenter.daysInteractor
        interactor.setDays(listItems, plan.pages)

        // Days that were added in this session but have no activities yet are kept.
        val emptyDays = interactor.getDayItems().map { it.dayId }.filter { !listItems.containsKey(it) }
        for (dayId in emptyDays) {
            listItems.put(dayId, ArrayList())
        }
        interactor.dayListItems.clear()

        // With no days, a single placeholder day (id 1) is shown, so the editor always has one
        // tab.
        if (listItems.isEmpty()) {
            listItems.put(1, ArrayList())
        }
        // Tabs follow the day ids and are numbered from 1.
        listItems.keys.sorted().forEachIndexed { index, dayId ->
            interactor.dayListItems.add(WorkoutEditorDayItem(dayId, index + 1))
        }

        // The AddDayItem always comes last; addDay relies on this when it inserts before it.
        interactor.dayListItems.add(AddDayItem())
        val previous = interactor.getDayItems().indexOfFirst { it.dayId == previousDayId }
        interactor.selectPosition(if (previous >= 0) previous else 0)
        presenter.updateDayLabel()
        presenter.view.showDays(interactor.dayListItems)

        // The form takes the stored plan on the first load only: a reload (back from the
        // exercise browser) keeps what the user typed.
        if (presenter.initialized) {
            return
        }
        val view = presenter.view
        view.setTitle(presenter.resourceRetriever.getString(R.string.workout_editor_title_edit))
        view.setPlanName(plan.name)
        view.setPlanDescription(plan.description)
        view.setGoalIndex(when (plan.goal) {
            PlanGoal.POWER -> 1
            PlanGoal.VITALITY -> 2
            PlanGoal.PERFORMANCE -> 3
            PlanGoal.REHAB -> 4
            else -> 0
        })
        view.setDifficultyIndex(when (plan.difficulty) {
            PlanDifficulty.BEGINNER -> 1
            PlanDifficulty.INTERMEDIATE -> 2
            PlanDifficulty.ADVANCED -> 3
            PlanDifficulty.EXPERT -> 4
            else -> 0
        })
        // Inverse of getSelectedDaysPerWeek: 3 days selects index 2. Values outside 1..7 select
        // index 0.
        view.setDaysPerWeekIndex(if (plan.perWeek in 1..7) plan.perWeek - 1 else 0)
    }
}
