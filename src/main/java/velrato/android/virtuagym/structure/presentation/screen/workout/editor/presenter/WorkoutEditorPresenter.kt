package velrato.android.virtuagym.structure.presentation.screen.workout.editor.presenter

import android.text.TextUtils
import velrato.android.common.structure.data.rx.ErrorLoggingAction
import velrato.android.common.structure.domain.model.activity.Activity2
import velrato.android.common.structure.domain.model.session.Plan
import velrato.android.common.structure.domain.model.session.PlanDifficulty
import velrato.android.common.structure.domain.model.session.PlanGoal
import velrato.android.common.structure.domain.model.workoutset.WorkoutSetRepository
import velrato.android.common.structure.extensions.RxExtensionsKt
import velrato.android.common.structure.presentation.adapter.ListItem
import velrato.android.common.structure.presentation.resource.ResourceProvider
import velrato.android.common.structure.presentation.selection.Checkable
import velrato.android.common.structure.presentation.selection.ItemSelector
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager
import velrato.android.virtuagym.pro.freezlab.R
import velrato.android.virtuagym.structure.presentation.navigation.Navigator
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.WorkoutEditorBus
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.days.ActivityItem
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.days.RetrieveInteractor
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.days.SelectableEditorListItem
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.days.SelectableLinkedActivities
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.days.SelectionRules
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.days.WorkoutEditorDays
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.days.WorkoutModel
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.WorkoutEditorDayItem
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.WorkoutEditorView
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.actionmode.ModifyModeActionCallback
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.actionmode.ModifyModePresenter
import rx.Single
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription

/**
 * Presenter for the workout editor screen and listener for the modify-mode bar (check all, copy,
 * move, delete, link, unlink). The public collaborators are filled by the activity component;
 * attach gives the screen and its modify-mode bar before anything else runs.
 */
class WorkoutEditorPresenter : ModifyModeActionCallback.ModifyModeListener {

    lateinit var model: WorkoutModel
    lateinit var retrieveInteractor: RetrieveInteractor
    lateinit var navigator: Navigator
    lateinit var resourceRetriever: ResourceProvider
    lateinit var tooltipPresenter: TooltipManager

    lateinit var view: WorkoutEditorView
        private set
    lateinit var modifyModePresenter: ModifyModePresenter
        private set

    /**
     * Set by PlanDataCombiner when the plan has been loaded.
     */
    var planDefinition: Plan? = null

    /**
     * Set to true by PlanDataCombiner only after the plan and day lists have been applied to the
     * view.
     */
    var initialized = false
    val selector = ItemSelector<ListItem>()
    val daysInteractor = WorkoutEditorDays()

    /**
     * Holds every Rx subscription started here so they can be released together.
     */
    val subscriptions = CompositeSubscription()
    private val errorLogging = ErrorLoggingAction()
    val errorLogger = Action1<Throwable> { errorLogging.call(it) }

    fun attach(view: WorkoutEditorView, modifyModePresenter: ModifyModePresenter) {
        this.view = view
        this.modifyModePresenter = modifyModePresenter
        subscriptions.add(WorkoutEditorBus.subscribeDayItemClicked(ItemClickAction(this)))
        subscriptions.add(WorkoutEditorBus.subscribeAddDayItemClicked(AddDayAction(this)))
    }

    fun detach() {
        subscriptions.clear()
    }

// region Modify View Actions

    override fun checkAll() {
        // Link and unlink visibility is recomputed from the new check state before the list
        // redraws.
        selector.checkAll(selector.items)
        updateLinkState()
        updateUnlinkState()
        view.refreshList()
    }

    override fun uncheckAll() {
        selector.uncheckAll(selector.items)
        updateLinkState()
        updateUnlinkState()
        view.refreshList()
    }

    /**
     * Runs when the bar closes, by the user or after an action: checks are cleared and the day
     * tabs react again.
     */
    override fun onActionModeFinished() {
        selector.uncheckAll(selector.items)
        view.refreshList()
        view.unlockDays()
    }

    /**
     * Flattens the selection. A linked group contributes each of its activities, and other
     * selected item types are ignored. One single activity plus a group of three gives four items.
     */
    fun getSelectedActivities(): MutableList<ActivityItem> {
        val activities = ArrayList<ActivityItem>()
        for (listItem in selector.getSelectedItems()) {
            if (listItem is ActivityItem) {
                activities.add(listItem)
            } else if (listItem is SelectableLinkedActivities) {
                activities.addAll(listItem.items)
            }
        }
        return activities
    }

    override fun delete() {
        // Action mode closes and the day reloads only when the delete emits. On error,
        // errorLogger receives it and the mode stays open.
        val activities = daysInteractor.filterActivitiesByItems(getSelectedActivities())
        subscriptions.add(RxExtensionsKt.ioToMain(model.deleteActivities(activities)).subscribe(Action1<Int> {
            modifyModePresenter.finish()
            loadPlan()
        }, errorLogger))
    }

    override fun copy() {
        view.chooseDay(daysInteractor.getDayItems(), false)
    }

    override fun move() {
        view.chooseDay(daysInteractor.getDayItems(), true)
    }

    override fun link() {
        linkSelectedActivities()
    }

    override fun unlink() {
        unlinkSelectedActivities()
    }

//region Data Actions

    fun loadPlan() {
        val workoutId = view.getWorkoutId()
        val definition = model.getPlan(workoutId)
        val activityObservable = retrieveInteractor.retrieve(workoutId)

        // Days are set only when both the plan and its items load. If either fails, nothing is
        // applied and the error is logged. Both arrive on the main thread, where PlanDataCombiner
        // fills the view.
        val combined = Single.zip(RxExtensionsKt.ioToMain(definition), RxExtensionsKt.ioToMain(activityObservable), PlanDataCombiner(this))
        subscriptions.add(RxExtensionsKt.subscribeWithFunction(combined, TooltipPoster(this)))
    }

    /**
     * Selects the tab of the given day and shows its rows.
     */
    fun selectDay(item: WorkoutEditorDayItem) {
        val position = daysInteractor.dayListItems.indexOf(item)
        if (position < 0) {
            return
        }
        daysInteractor.selectPosition(position)
        updateDayLabel()
        view.showDays(daysInteractor.dayListItems)
        updateSelection(daysInteractor.getSelectedDayListItems())
    }

    internal fun updateDayLabel() {
        // The day items are numbered from 1 in tab order.
        val index = daysInteractor.getSelectedDayItem().position
        view.setDayLabel(resourceRetriever.getFormattedInt(R.string.workoutdetails_day, index))
    }

    internal fun updateSelection(listItems: MutableList<ListItem>) {
        // The selector keeps this same list instance, which link and unlink later rewrite in
        // place.
        selector.items = listItems
        view.showActivities(listItems)
    }

    fun addDay() {
        // The new id is one past the highest day id, the new position one past the last day's.
        // The add-day item stays last.
        val days = daysInteractor.getDayItems()
        val nextDayId = (days.map { it.dayId }.max() ?: 0) + 1
        val nextPosition = (days.map { it.position }.max() ?: 0) + 1

        val tab = WorkoutEditorDayItem(nextDayId, nextPosition)
        // Empty buckets for the new id must exist before the day is selected, so
        // getSelectedDayListItems finds a list.
        daysInteractor.activitiesByDay.put(nextDayId, ArrayList())
        daysInteractor.listItemsByDay.put(nextDayId, ArrayList())
        val tabPosition = daysInteractor.dayListItems.size - 1
        daysInteractor.dayListItems.add(tabPosition, tab)

        daysInteractor.selectPosition(tabPosition)
        updateDayLabel()
        view.showDays(daysInteractor.dayListItems)
        updateSelection(daysInteractor.getSelectedDayListItems())
        view.scrollDaysToEnd()
    }

    /**
     * Removes the selected day with its activities; the last remaining day is kept.
     */
    fun deleteSelectedDay() {
        if (daysInteractor.getDayItems().size <= 1) {
            return
        }
        val activities = ArrayList<Activity2>(daysInteractor.getSelectedDayActivities())
        subscriptions.add(RxExtensionsKt.subscribeWithFunction(RxExtensionsKt.ioToMain(model.deleteActivities(activities)), DayRemover(this)))
    }

    /**
     * Copies the selected day's activities into a new day after the last one.
     */
    fun duplicateSelectedDay() {
        val activities = ArrayList<Activity2>(daysInteractor.getSelectedDayActivities())
        addDay()
        val day = daysInteractor.getSelectedDayId()
        subscriptions.add(RxExtensionsKt.subscribeWithFunction(copyActivitiesToDay(activities, day)) { loadPlan() })
    }

    /**
     * Opens the exercise browser for adding activities to the selected day; the day reloads when
     * the screen comes back (onResume).
     */
    fun addActivities() {
        OpenPlanHandler(this).invoke(daysInteractor.getSelectedDayId())
    }

    /**
     * Press and hold drags a row of the selected day: it takes its new place in the day's list.
     */
    fun moveActivity(fromPosition: Int, toPosition: Int) {
        selector.items.add(toPosition, selector.items.removeAt(fromPosition))
    }

    /**
     * When a dragged row is let go, the day's order is stored as shown (as after a link) and the
     * plan reloads.
     */
    fun saveOrder() {
        subscriptions.add(RxExtensionsKt.subscribeWithFunction(ActivityOrderUpdater(this, selector.items).call(null)) { loadPlan() })
    }

    fun onItemChecked(item: SelectableEditorListItem, checked: Boolean) {
        if (checked) {
            selectActivity(item)
        } else {
            deselectActivity(item)
        }
    }

    fun selectActivity(activities: SelectableEditorListItem) {
        selector.select(activities)
        view.refreshList()
        // Any selection dismisses the checkbox tooltip.
        tooltipPresenter.dismissTooltip("workout_edit_checkbox")

        if (!modifyModePresenter.isActive) {
            modifyModePresenter.start(this)
            view.lockDays()
        }
        updateToggleState()
        updateLinkState()
        updateUnlinkState()
    }

    fun deselectActivity(activities: SelectableEditorListItem) {
        selector.deselect(activities)
        view.refreshList()
        updateToggleState()
        updateLinkState()
        updateUnlinkState()

        // The bar closes when the last check is removed.
        if (selector.hasNoSelection()) {
            modifyModePresenter.finish()
        }
    }

    fun openActivity(listItem: ActivityItem) {
        navigator.openActivityDetail(listItem.activityId, listItem.activityDefinitionId)
    }

    /**
     * Copies the checked activities to the chosen day (moving deletes the originals afterwards),
     * then closes the bar and reloads.
     */
    fun copySelectedToDay(day: Int, move: Boolean) {
        val selected = getSelectedActivities()
        val activities = daysInteractor.filterActivitiesByItems(selected)
        var single: Single<*> = copyActivitiesToDay(activities, day)
        if (move) {
            // The deletes run after the copies are stored; the result comes back on the main
            // thread, where the bar closes and the day reloads.
            single = RxExtensionsKt.ioToMain(single.flatMap(ActivityListMapper(this, selected)))
        }
        subscriptions.add(RxExtensionsKt.subscribeWithFunction(single) {
            modifyModePresenter.finish()
            loadPlan()
        })
    }

    /** Copies all given activities to the target day and stores the copies. */
    fun copyActivitiesToDay(activities: List<Activity2>, day: Int): Single<Int> {
        val copiedActivities = ArrayList<Activity2>()
        val planId = view.getWorkoutId()
        for (activity in activities) {
            copiedActivities.add(WorkoutSetRepository.copySet(activity, planId, day))
        }

        // Copies go after the day's existing activities, and the whole day is renumbered from 1.
        // Two existing activities plus three copies give orders 1 to 5.
        val dayActivities = ArrayList<Activity2>(daysInteractor.getActivitiesForDay(day))
        dayActivities.addAll(copiedActivities)
        var order = 0
        for (activity in dayActivities) {
            order++
            activity.setOrder(order)
        }

        // Existing activities are stored again for their new order, the copies are inserted.
        return RxExtensionsKt.ioToMain(model.insertActivities(dayActivities))
    }

    fun savePlanDefinition() {
        val plan = planDefinition ?: return
        plan.setName(view.getPlanName().let {
            // An empty or null name is stored as "-".
            if (TextUtils.isEmpty(it)) "-" else it
        })
        plan.setDescription(view.getPlanDescription() ?: "")
        plan.setGoal(getSelectedGoal())
        plan.setDifficulty(getSelectedDifficulty())
        plan.setPerWeek(getSelectedDaysPerWeek())

        // The view finishes after the plan is stored; on any error it stays open.
        subscriptions.add(RxExtensionsKt.ioToMain(model.savePlan(plan)).subscribe(Action1<Plan> { view.finish() }, errorLogger))
    }

    private fun getSelectedGoal(): PlanGoal {
        // Goal spinner index to PlanGoal; any index outside 0..4 falls back to SHAPE.
        return when (view.getGoalIndex()) {
            0 -> PlanGoal.SHAPE
            1 -> PlanGoal.POWER
            2 -> PlanGoal.VITALITY
            3 -> PlanGoal.PERFORMANCE
            4 -> PlanGoal.REHAB
            else -> PlanGoal.SHAPE
        }
    }

    private fun getSelectedDifficulty(): PlanDifficulty {
        // Difficulty spinner index to PlanDifficulty; any index outside 0..4 falls back to NOVICE.
        return when (view.getDifficultyIndex()) {
            0 -> PlanDifficulty.NOVICE
            1 -> PlanDifficulty.BEGINNER
            2 -> PlanDifficulty.INTERMEDIATE
            3 -> PlanDifficulty.ADVANCED
            4 -> PlanDifficulty.EXPERT
            else -> PlanDifficulty.NOVICE
        }
    }

    private fun getSelectedDaysPerWeek(): Int {
        // The index is the day count minus one, so index 2 means 3 days per week. Anything outside
        // 0..6 gives 1.
        val index = view.getDaysPerWeekIndex()
        return if (index in 0..6) index + 1 else 1
    }

// endregion END Data Actions

    private fun updateToggleState() {
        if (selector.isAllSelected) {
            modifyModePresenter.offerUncheckAll()
        } else {
            modifyModePresenter.offerCheckAll()
        }
    }

    private fun updateLinkState() {
        // Link is offered only when SelectionRules accepts the current selection as mergeable.
        if (SelectionRules.canMergeSelection(selector.getSelectedItems())) {
            modifyModePresenter.showLink()
        } else {
            modifyModePresenter.hideLink()
        }
    }

    private fun updateUnlinkState() {
        // Unlink is offered only when the selection contains linked activities.
        if (SelectionRules.containsLinkedActivities(selector.getSelectedItems())) {
            modifyModePresenter.showUnlink()
        } else {
            modifyModePresenter.hideUnlink()
        }
    }

    fun linkSelectedActivities() {
        // Rewrites the shared list in place. Checked activities and groups collapse into one new
        // group at the first checked index: [A, B*, C, D*] becomes [A, (B,D), C].
        val listItems = selector.items
        val remainingItems = ArrayList<ListItem>()
        val activitiesToLink = ArrayList<ActivityItem>()
        var insertPosition = -1
        for ((index, listItem) in listItems.withIndex()) {
            if (listItem is Checkable && listItem.isChecked
                    && (listItem is ActivityItem || listItem is SelectableLinkedActivities)) {
                // The linked group takes the place of the first checked item
                if (insertPosition == -1) {
                    insertPosition = remainingItems.size
                }
                if (listItem is ActivityItem) {
                    activitiesToLink.add(listItem)
                } else if (listItem is SelectableLinkedActivities) {
                    activitiesToLink.addAll(listItem.items)
                }
            } else {
                remainingItems.add(listItem)
            }
        }
        if (activitiesToLink.size < 2) {
            return
        }

        val linkedActivities = SelectableLinkedActivities(activitiesToLink)
        remainingItems.add(insertPosition, linkedActivities)
        listItems.clear()
        listItems.addAll(remainingItems)

        // Link every activity to its successor, the last one stays unlinked
        val linkActivitiesSingles = ArrayList<Single<Int>>()
        for ((i, activity) in activitiesToLink.withIndex()) {
            val linked = i < activitiesToLink.size - 1
            if (activity.isLinked != linked) {
                activity.linked = linked
                linkActivitiesSingles.add(model.setLinkedToNext(activity.activityId, linked))
            }
        }

        // Order updates start only after every link call has emitted, and they use the rewritten
        // list, so the group's activities follow each other.
        val single = RxExtensionsKt.zipAll(linkActivitiesSingles).flatMap(ActivityOrderUpdater(this, listItems))
        subscriptions.add(RxExtensionsKt.subscribeWithFunction(single, LinkErrorHandler(this)))
    }

    fun unlinkSelectedActivities() {
        // Each checked group is replaced in place by its activities: [A, (B,C)*] becomes [A, B,
        // C].
        val listItems = selector.items
        val remainingItems = ArrayList<ListItem>()
        val activitiesToUnlink = ArrayList<ActivityItem>()
        for (listItem in listItems) {
            if (listItem is SelectableLinkedActivities && listItem.isChecked) {
                activitiesToUnlink.addAll(listItem.items)
                remainingItems.addAll(listItem.items)
            } else {
                remainingItems.add(listItem)
            }
        }
        listItems.clear()
        listItems.addAll(remainingItems)

        val unlinkActivitiesSingles = ArrayList<Single<Int>>()
        for (activity in activitiesToUnlink) {
            // Only activities still marked linked get an unlink call. Unlike linking, no order
            // update follows.
            if (activity.isLinked) {
                activity.linked = false
                unlinkActivitiesSingles.add(model.setLinkedToNext(activity.activityId, false))
            }
        }

        subscriptions.add(RxExtensionsKt.subscribeWithFunction(RxExtensionsKt.zipAll(unlinkActivitiesSingles), UnlinkErrorHandler(this)))
    }

}// end main presenter
