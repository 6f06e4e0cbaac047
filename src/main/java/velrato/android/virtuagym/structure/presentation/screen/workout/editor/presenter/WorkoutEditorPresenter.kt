package velrato.android.virtuagym.structure.presentation.screen.workout.editor.presenter

import android.text.TextUtils
import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker
import velrato.android.common.structure.data.db.SqlQueryBuilder
import velrato.android.common.structure.data.db.operation.SelectDatabaseOperation
import velrato.android.common.structure.data.rx.ErrorLoggingAction
import velrato.android.common.structure.domain.db.activitydefinition.ActivityColumns
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter
import velrato.android.common.structure.domain.db.activityinstance.ActivityTable
import velrato.android.common.structure.domain.model.activity.Activity
import velrato.android.common.structure.domain.model.workoutset.WorkoutSetRepository
import velrato.android.common.structure.domain.model.activitysummary.ActivityRepository
import velrato.android.common.structure.domain.model.session.Plan
import velrato.android.common.structure.domain.model.session.PlanDifficulty
import velrato.android.common.structure.domain.model.session.PlanGoal
import velrato.android.common.structure.extensions.ioToMain
import velrato.android.common.structure.extensions.subscribeLogged
import velrato.android.common.structure.extensions.subscribeWithAction
import velrato.android.common.structure.extensions.zipAll
import velrato.android.common.structure.presentation.adapter.ListItem
import velrato.android.common.structure.presentation.resource.ResourceProvider
import velrato.android.common.structure.presentation.selection.SelectableItem
import velrato.android.common.structure.presentation.selection.Selector
import velrato.android.common.structure.presentation.widget.tooltip2.TooltipManager
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemInteractor
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.model.LinkedActivitiesListItem
import velrato.android.virtuagym.pro.freezlab.R
import velrato.android.virtuagym.structure.presentation.navigation.Navigator
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.WorkoutEditorBus
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.days.ActivityItem
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.days.DeleteInteractor
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.days.RetrieveInteractor
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.days.SelectableEditorListItem
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.days.SelectableLinkedActivities
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.days.SelectionRules
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.days.WorkoutEditorDays
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.days.WorkoutModel
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.WorkoutEditorDayListItem
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.WorkoutEditorView
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.actionmode.ModifyModeActionCallback
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.actionmode.ModifyModePresenter
import rx.Single
import rx.functions.Action1
import rx.functions.Func2
import rx.subscriptions.CompositeSubscription

/**
 * Presenter for the workout editor screen and listener for the modify-mode bar (select all,
 * delete, link, unlink). Every lateinit collaborator must be assigned before any method runs, or
 * the access throws UninitializedPropertyAccessException.
 */
class WorkoutEditorPresenter : ModifyModeActionCallback.Listener {

    /**
     * Set to true by PlanDataCombiner only after the plan and day lists have been applied to the
     * view.
     */
    var initialized = false
    lateinit var view: WorkoutEditorView
    lateinit var planDefinition: Plan
    lateinit var model: WorkoutModel
    lateinit var tooltipPresenter: TooltipManager
    lateinit var dataManager: AnalyticsTracker
    lateinit var resourceRetriever: ResourceProvider
    lateinit var activityDataMapper: ActivityInstanceWriter
    lateinit var activityInfoDataMapper: ActivityRepository
    lateinit var activityFactory: WorkoutSetRepository
    lateinit var navigator: Navigator
    lateinit var selectionLinkableValidator: SelectionRules
    lateinit var linkInteractor: ActivityListItemInteractor
    lateinit var selector: Selector<ListItem>
    lateinit var modifyModePresenter: ModifyModePresenter
    lateinit var daysInteractor: WorkoutEditorDays
    lateinit var dayListMapper: DeleteInteractor
    lateinit var retrieveInteractor: RetrieveInteractor
    lateinit var workoutEditorState: WorkoutEditorBus
    /**
     * Holds every Rx subscription started here so they can be released together.
     */
    val subscriptions = CompositeSubscription()
    val errorLogger = ErrorLoggingAction()

// region Modify View Actions

    override fun checkAll() {
        // Link and unlink visibility is recomputed from the new check state before the list
        // redraws.
        selector.checkAll(selector.items)
        updateSelectAllState()
        updateMoveState()
        view.refreshList()
    }

    override fun uncheckAll() {
        selector.uncheckAll(selector.items)
        updateSelectAllState()
        updateMoveState()
        view.refreshList()
    }

    override fun onActionModeStarted() {
        // Paired with unlockDays in onActionModeFinished; both use the day item that is selected
        // at that moment.
        view.lockDays(daysInteractor.getSelectedDayItem())
    }

    override fun onActionModeFinished() {
        view.unlockDays(daysInteractor.getSelectedDayItem())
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
                activities.addAll(listItem.activities)
            }
        }
        return activities
    }

    override fun delete() {
        // Action mode closes only when the delete emits. On error, errorLogger receives it and the
        // mode stays open.
        val onNext = Action1<Any> {
            modifyModePresenter.finish()
        }

        val activities = getSelectedActivities()
        model.deleteActivities(activities).subscribe(onNext, errorLogger).let { subscriptions.add(it) }
    }

    override fun onActionModeCancelled() {
        // Checks are cleared and the day lists are rebuilt from model and retrieveInteractor, so
        // in-memory list edits are replaced.
        selector.uncheckAll(selector.items)
        loadPlan()
    }

//region Data Actions

    fun loadPlan() {
        val workoutId = view.getWorkoutId()

        val definition = model.getPlan(workoutId)
        val activityObservable = retrieveInteractor.retrieve(workoutId)

        // Days are set only when both the plan and its items load. If either fails, nothing is
        // applied and the error goes to subscribeLogged.
        val combined = Single.zip(definition, activityObservable, Func2<Plan, LinkedHashMap<Int, List<ListItem>>, Boolean> { plan, items ->
            daysInteractor.setDays(items, plan.daysWithActivities)
            updateSelection(daysInteractor.getSelectedDayListItems())
            true
        })
        subscriptions.add(combined.ioToMain().subscribeLogged())
    }

    fun removeDay(item: WorkoutEditorDayListItem) {
        // Selects the tab of the given day and refreshes the label, tabs and selectable list.
        // dayListItems itself is not changed.
        daysInteractor.selectPosition(daysInteractor.dayListItems.indexOf(item))
        val days = daysInteractor.dayListItems
        updateDayLabel()
        view.showItems(days)
        updateSelection(daysInteractor.getSelectedDayListItems())
    }

    internal fun updateDayLabel() {
        // selectedPosition is zero-based while the label is one-based, so position 0 shows day 1.
        val index = daysInteractor.selectedPosition + 1
        view.setDayLabel(resourceRetriever.getFormattedInt(R.string.workoutdetails_day, index))
    }

    internal fun updateSelection(listItems: MutableList<ListItem>) {
        // The selector keeps this same list instance, which link and unlink later rewrite in
        // place.
        selector.items = listItems

        if (!listItems.isEmpty()) {
            view.setSubtitleVisible()
            view.showMenu()
            view.hideSelectAll()
            view.setSelectionItems(listItems)
        } else {
            view.setSubtitleVisible()
            view.hideLink()
            view.hideUnlink()
        }
    }

    fun addDay() {
        // The item at getLastPosition must be a WorkoutEditorDayListItem, or the cast throws. The
        // new id and position are one past the last day's: a last day with id 3 at position 3
        // gives id 4 and position 4.
        val nextDayId = (daysInteractor.dayListItems[daysInteractor.getLastPosition()] as WorkoutEditorDayListItem).dayId + 1
        val nextPosition = (daysInteractor.dayListItems[daysInteractor.getLastPosition()] as WorkoutEditorDayListItem).position + 1

        // Add the tab and it's list first
        val tab = WorkoutEditorDayListItem(nextDayId, nextPosition)
        // Empty buckets for the new id must exist before the day is selected, so
        // getSelectedDayListItems finds a list.
        daysInteractor.activitiesByDay.put(nextDayId, ArrayList())
        daysInteractor.listItemsByDay.put(nextDayId, ArrayList())
        // The last entry is the AddDayItem, so inserting at size - 1 keeps it at the end. For
        // [day1, day2, add] the new tab goes to index 2.
        val tabPosition = daysInteractor.dayListItems.size - 1
        daysInteractor.dayListItems.add(tabPosition, tab)

        daysInteractor.selectPosition(tabPosition)
        updateDayLabel()
        view.showItems(daysInteractor.dayListItems)
        updateSelection(daysInteractor.getSelectedDayListItems())
        view.showAddDay()
    }

    fun selectActivity(activities: SelectableEditorListItem) {
        selector.select(activities)
        view.refreshList()
        // Any selection dismisses the checkbox tooltip.
        tooltipPresenter.dismiss("workout_edit_checkbox")

        if (selector.isSelected) {
            modifyModePresenter.check()
        } else {
            modifyModePresenter.uncheck()
        }

        updateSelectAllState()
        updateMoveState()

        // The callback is added only while modify mode is inactive, so repeated selections do not
        // register it twice.
        if (!modifyModePresenter.isActive) {
            modifyModePresenter.addCallback(this)
        }
    }

    fun deselectActivity(activities: SelectableEditorListItem) {
        selector.deselect(activities)
        view.refreshList()
        updateSelectAllState()
        updateMoveState()

        if (selector.isAllSelected) {
            modifyModePresenter.finish()
        }
    }

    fun setActivitySelected(activity: SelectableLinkedActivities, selected: Boolean) {
        if (selected) {
            selectActivity(activity)
        } else {
            deselectActivity(activity)
        }
    }

    fun openActivity(listItem: ActivityItem) {
        navigator.openActivityDetail(listItem.activityId, listItem.planInstanceId)
    }

    /** Copies all given activities to the target day and stores the copies. */
    fun copyActivitiesToDay(activities: List<Activity>, day: Int): Single<Int> {
        val copiedActivities = ArrayList<Activity>()

        // Create a copy of each activity and store it in an ArrayList.
        for (activity in activities) {
            // planDefinitionLocalId must be non-null; otherwise the !! throws.
            val newActivity = activityFactory.copy(activity, activity.planDefinitionLocalId!!, day)
            copiedActivities.add(newActivity)
        }

        // Make sure order is correct.
        val selectedDayActivities = daysInteractor.getActivitiesForDay(day)
        // Copies go after the day's existing activities, and the whole day is renumbered from 1.
        // Two existing activities plus three copies give orders 1 to 5.
        selectedDayActivities.addAll(copiedActivities)

        var order = 0
        for (listItem in selectedDayActivities) {
            order++
            listItem.order = order
        }

        // The insert is switched to the main thread for emission; the caller subscribes.
        return activityDataMapper.insert(copiedActivities).ioToMain()
    }

    fun savePlanDefinition() {
        planDefinition.name = view.getPlanName().let {
            // An empty or null name is stored as "-".
            if (TextUtils.isEmpty(it)) "-" else it
        }
        planDefinition.description = view.getPlanDescription()
        planDefinition.goal = getSelectedGoal()
        planDefinition.difficulty = getSelectedDifficulty()
        planDefinition.daysPerWeek = getSelectedDaysPerWeek()
        val plan = planDefinition

        val durationObservable = model.planDefinitionDurationCalculator.calculate(plan.localId)

        val equipmentRepository = model.planDefinitionEquipmentRepository
        // Throws if the plan has no local id.
        val localId = plan.localId!!
        // Distinct equipment of all non-deleted, timestamped activities of this plan definition
        val query = SqlQueryBuilder()
                .select(ActivityColumns.EQUIPMENT, ActivityColumns.EQUIPMENT_NAME)
                .from(ActivityTable.TABLE)
                .innerJoin(ActivityColumns.TABLE)
                .on("${ActivityTable.TABLE}.${ActivityTable.ACTIVITY_DEFINITION_ID} = ${ActivityColumns.TABLE}.${ActivityColumns.REMOTE_ID}")
                .where("${ActivityTable.TABLE}.${ActivityTable.PLAN_DEFINITION_LOCAL_ID}").isEqualTo(localId)
                .and("${ActivityTable.TABLE}.${ActivityTable.TIMESTAMP}")
                .isNotNull()
                .and("${ActivityTable.TABLE}.${ActivityTable.DELETED}").isEqualTo(0)
                .groupBy(ActivityColumns.EQUIPMENT)
                .build()
        val equipmentObservable = SelectDatabaseOperation(query).execute().map { cursor -> equipmentRepository.toEquipmentList(cursor) }

        // The plan update runs only after both the duration and equipment queries succeed. The
        // view finishes after the update emits; on any error it stays open.
        Single.zip(durationObservable, equipmentObservable, Func2 { duration, equipment ->
            plan.localId
        }).flatMap {
            model.updatePlanDefinitionLocalId(plan)
        }.ioToMain().subscribe(Action1 { view.finish() }, errorLogger).let { subscriptions.add(it) }
    }

    private fun getSelectedGoal(): PlanGoal {
        // Goal spinner index to PlanGoal; any index outside 0..4 falls back to SHAPE.
        return when (view.getGoal()) {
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
        return when (view.getDifficulty()) {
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
        return when (view.getDayCount()) {
            0 -> 1
            1 -> 2
            2 -> 3
            3 -> 4
            4 -> 5
            5 -> 6
            6 -> 7
            else -> 1
        }
    }

// endregion END Data Actions

    private fun updateSelectAllState() {
        // Link is offered only when SelectionRules accepts the current selection as mergeable.
        if (selectionLinkableValidator.canMergeSelection(selector.getSelectedItems())) {
            modifyModePresenter.showLink()
        } else {
            modifyModePresenter.hideLink()
        }
    }

    private fun updateMoveState() {
        // Unlink is offered only when the selection contains linked activities.
        if (selectionLinkableValidator.containsLinkedActivities(selector.getSelectedItems())) {
            modifyModePresenter.showUnlink()
        } else {
            modifyModePresenter.hideUnlink()
        }
    }

    override fun linkSelectedActivities() {
        // Rewrites the shared list in place. Checked activities and groups collapse into one new
        // group at the first checked index: [A, B*, C, D*] becomes [A, (B,D), C].
        val listItems = selector.items
        val remainingItems = ArrayList<ListItem>()
        val activitiesToLink = ArrayList<ActivityItem>()
        var insertPosition = -1
        for ((index, listItem) in listItems.withIndex()) {
            if (listItem is SelectableItem && listItem.isChecked
                    && (listItem is ActivityItem || listItem is SelectableLinkedActivities)) {
                // The linked group takes the place of the first checked item
                if (insertPosition == -1) {
                    insertPosition = index
                }
                if (listItem is ActivityItem) {
                    activitiesToLink.add(listItem)
                } else if (listItem is SelectableLinkedActivities) {
                    activitiesToLink.addAll(listItem.activities)
                }
            } else {
                remainingItems.add(listItem)
            }
        }

        val linkedActivities = SelectableLinkedActivities(activitiesToLink)
        // When every item from the first checked index onward was checked, that index is past the
        // end and the group is appended: [A, B*, C*] becomes [A, (B,C)].
        if (insertPosition < remainingItems.size) {
            remainingItems.add(insertPosition, linkedActivities)
        } else {
            remainingItems.add(linkedActivities)
        }
        listItems.clear()
        listItems.addAll(remainingItems)

        // Link every activity to its successor, the last one stays unlinked
        val linkActivitiesSingles = ArrayList<Single<Int>>()
        // With four activities, at most three link calls are made. Activities already marked
        // linked are skipped.
        for (i in 0 until activitiesToLink.size - 1) {
            val activity = activitiesToLink[i]
            if (!activity.isLinked) {
                linkActivitiesSingles.add(linkInteractor.link(activity))
            }
        }

        // Order updates start only after every link call has emitted, and they use the rewritten
        // list.
        val single = linkActivitiesSingles.zipAll().flatMap(ActivityOrderUpdater(this, listItems))
        subscriptions.add(single.subscribeWithAction(LinkErrorHandler(this)))
    }

    override fun unlinkSelectedActivities() {
        // Each checked group is replaced in place by its activities: [A, (B,C)*] becomes [A, B,
        // C].
        val listItems = selector.items
        val remainingItems = ArrayList<ListItem>()
        val activitiesToUnlink = ArrayList<ActivityListItem>()
        for (listItem in listItems) {
            if (listItem is LinkedActivitiesListItem && listItem is SelectableItem && listItem.isChecked) {
                val activities = listItem.activities
                activitiesToUnlink.addAll(activities)
                remainingItems.addAll(activities)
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
                unlinkActivitiesSingles.add(linkInteractor.unlink(activity))
            }
        }

        subscriptions.add(unlinkActivitiesSingles.zipAll().subscribeWithAction(UnlinkErrorHandler(this)))
    }

}// end main presenter
