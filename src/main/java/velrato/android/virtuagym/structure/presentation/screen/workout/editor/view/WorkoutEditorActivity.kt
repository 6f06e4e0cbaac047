/*
 * Binds the plan editor's layout to WorkoutEditorPresenter. The activity implements
 * WorkoutEditorView, so the presenter pushes plan fields, day chips and exercise rows into the
 * views and reads the edited fields back. Input flows the other way: menu items, the add button,
 * row taps, checkbox changes and drag-and-drop each forward to a presenter call. onCreate must
 * inject, bind every view and only then attach the presenter. The plan is reloaded in onResume,
 * and the presenter is detached again in onDestroy.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import velrato.android.common.structure.data.logging.CrashReporter
import velrato.android.common.structure.domain.tooltip.Tooltip
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity
import velrato.android.common.structure.presentation.adapter.ListItem
import velrato.android.common.structure.presentation.widget.recyclerview.drag.DragTouchCallback
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderFactory
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ExpandableListItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.LinkedCheckboxPresenter
import velrato.android.virtuagym.injection.ComponentFactory
import velrato.android.virtuagym.pro.freezlab.R
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.days.ActivityItem
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.days.SelectableLinkedActivities
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.presenter.WorkoutEditorPresenter
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.actionmode.ModifyModeActionCallback
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.actionmode.ModifyModePresenter

/**
 * Edits one of the user's own workout plans: its name, description, goal, level and days per
 * week, and the exercises of each plan day (add, copy, move, link, unlink, delete). Save stores
 * the plan and closes the screen; the exercise edits are stored as they are made.
 */
class WorkoutEditorActivity : BaseToolbarActivity(), WorkoutEditorView,
        ActivityListItemViewHolder.ItemClickListener<ActivityListItem>,
        ActivityListItemViewHolder.CheckedChangeListener<ActivityListItem>,
        ExpandableListItemViewHolder.OnItemClickListener<ActivityItem, SelectableLinkedActivities>,
        LinkedCheckboxPresenter.OnCheckChangedListener<ActivityItem, SelectableLinkedActivities>,
        DragTouchCallback.DragListener {

    /**
     * Public lateinit so the injector call in onCreate can assign it; reading it before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: WorkoutEditorPresenter

    private lateinit var nameView: EditText
    private lateinit var descriptionView: EditText
    private lateinit var goalView: Spinner
    private lateinit var difficultyView: Spinner
    private lateinit var daysPerWeekView: Spinner
    private lateinit var dayLabelView: TextView
    private lateinit var emptyDayView: View
    private lateinit var daysList: RecyclerView
    private lateinit var activityList: WorkoutEditorRecyclerView
    /**
     * Built with the activity because its constructor needs nothing; the list adapter is made in
     * onCreate since it takes the factory and this activity.
     */
    private val daysAdapter = WorkoutEditorDaysAdapter()
    private lateinit var listAdapter: WorkoutEditorListAdapter

    companion object {
        const val EXTRA_PLAN_DEFINITION_LOCAL_ID = "extra_plan_definition_local_id"
        const val EXTRA_PLAN_DEFINITION_DAY_ID = "extra_plan_definition_day_id"

        @JvmStatic
        fun createIntent(context: Context, planDefinitionLocalId: Long): Intent {
            // Records the screen name with the crash reporter as soon as an intent to open it is
            // built.
            CrashReporter.log("WorkoutEditor")
            val intent = Intent(context, WorkoutEditorActivity::class.java)
            // getWorkoutId reads this extra back; the rest of the editor works from that one id.
            intent.putExtra(EXTRA_PLAN_DEFINITION_LOCAL_ID, planDefinitionLocalId)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes first because the fab listener and the attach call below both use
        // presenter.
        ComponentFactory.createActivityComponent(this).inject(this)
        setContentView(R.layout.activity_workout_editor)
        val toolbar = findViewById<BrandAwareToolbar>(R.id.toolbar)!!
        setSupportActionBar(toolbar)
        showCloseNavigation(toolbar)

        nameView = findViewById<EditText>(R.id.plan_name)!!
        descriptionView = findViewById<EditText>(R.id.plan_description)!!
        goalView = findViewById<Spinner>(R.id.plan_goal)!!
        difficultyView = findViewById<Spinner>(R.id.plan_difficulty)!!
        daysPerWeekView = findViewById<Spinner>(R.id.plan_days_per_week)!!
        dayLabelView = findViewById<TextView>(R.id.day_label)!!
        emptyDayView = findViewById<View>(R.id.empty_day)!!

        daysList = findViewById<RecyclerView>(R.id.days)!!
        // The plan days are laid out as one horizontal row of chips.
        daysList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        daysList.adapter = daysAdapter

        // Plain exercise rows report their clicks and checks back to this activity through the
        // factory's listeners.
        val factory = ActivityListItemViewHolderFactory()
                .setOnClickListener(this)
                .setOnCheckListener(this)
        listAdapter = WorkoutEditorListAdapter(factory, this, this)
        activityList = findViewById<WorkoutEditorRecyclerView>(R.id.list)!!
        activityList.adapter = listAdapter
        // Registers this activity as the DragListener whose callbacks are at the end of the class.
        activityList.setDragAndDropListener(this)

        findViewById<FloatingActionButton>(R.id.fab)!!.setOnClickListener { presenter.addActivities() }

        // Attached last, so every view field is bound before the presenter can call back into this
        // view; the modify-mode presenter drives the contextual bar through a callback built on
        // this activity.
        presenter.attach(this, ModifyModePresenter(ModifyModeActionCallback(this)))
    }

    /**
     * The plan is (re)loaded every time the screen shows, so exercises added in the browser
     * appear when it comes back.
     */
    override fun onResume() {
        super.onResume()
        presenter.loadPlan()
    }

    override fun onDestroy() {
        // Detaches before the superclass teardown, mirroring the attach that comes after all setup
        // in onCreate.
        presenter.detach()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_workout_editor, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handled ids fall out of the when and return true; any other id is passed to the
        // superclass and its answer returned.
        when (item.itemId) {
            R.id.menu_save -> presenter.savePlanDefinition()
            R.id.menu_duplicate_day -> presenter.duplicateSelectedDay()
            R.id.menu_delete_day -> presenter.deleteSelectedDay()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun finish() {
        super.finish()
        // Runs on every call to finish, so each way this screen closes slides it out to the right.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    // region WorkoutEditorView

    override fun getWorkoutId(): Long = intent.getLongExtra(EXTRA_PLAN_DEFINITION_LOCAL_ID, 0L)

    override fun setTitle(title: String) {
        supportActionBar?.title = title
    }

    override fun setPlanName(name: String) {
        nameView.setText(name)
    }

    /**
     * Trimmed, so leading and trailing spaces never reach the presenter and a name of only spaces
     * reads back as blank.
     */
    override fun getPlanName(): String = nameView.text.toString().trim()

    override fun setPlanDescription(description: String) {
        descriptionView.setText(description)
    }

    override fun getPlanDescription(): String = descriptionView.text.toString().trim()

    override fun setGoalIndex(index: Int) {
        goalView.setSelection(index)
    }

    /**
     * Returns the spinner position, so the order of the spinner's entries decides which goal an
     * index means; the same holds for difficulty and days per week.
     */
    override fun getGoalIndex(): Int = goalView.selectedItemPosition

    override fun setDifficultyIndex(index: Int) {
        difficultyView.setSelection(index)
    }

    override fun getDifficultyIndex(): Int = difficultyView.selectedItemPosition

    override fun setDaysPerWeekIndex(index: Int) {
        daysPerWeekView.setSelection(index)
    }

    override fun getDaysPerWeekIndex(): Int = daysPerWeekView.selectedItemPosition

    override fun showDays(days: List<ListItem>) {
        daysAdapter.setItems(days)
    }

    override fun scrollDaysToEnd() {
        // Scrolls to the last chip, for example position 4 when five days are shown, so a newly
        // added day comes into view.
        daysList.scrollToPosition(daysAdapter.itemCount - 1)
    }

    override fun setDayLabel(label: String) {
        dayLabelView.text = label
    }

    override fun showActivities(items: List<ListItem>) {
        listAdapter.setItems(items)
        // The empty-day placeholder shows exactly when the new list has no rows.
        emptyDayView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Redraws all rows from the adapter's current data and recomputes the placeholder from its
     * count rather than from a passed list.
     */
    override fun refreshList() {
        listAdapter.notifyDataSetChanged()
        emptyDayView.visibility = if (listAdapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    override fun lockDays() {
        // Only dims the days row to half opacity; unlockDays restores it.
        daysList.alpha = 0.5f
    }

    override fun unlockDays() {
        daysList.alpha = 1f
    }

    override fun chooseDay(days: List<WorkoutEditorDayItem>, move: Boolean) {
        // Each label is the day string formatted with that day's position, so the dialog lists the
        // days in the order given.
        val labels = days.map { getString(R.string.workoutdetails_day, it.position) }.toTypedArray()
        AlertDialog.Builder(this)
                .setTitle(if (move) R.string.workout_editor_choose_day_move else R.string.workout_editor_choose_day_copy)
                .setItems(labels) { _, which -> presenter.copySelectedToDay(days[which].dayId, move) }
                .show()
    }

    override fun getTooltips(): ArrayList<Tooltip> = activityList.tooltips

    // endregion

    // region list callbacks

    override fun onItemClick(item: ActivityListItem) {
        // Only ActivityItem rows open; taps on other row types are ignored, and onItemChecked
        // filters the same way.
        if (item is ActivityItem) {
            presenter.openActivity(item)
        }
    }

    override fun onItemChecked(item: ActivityListItem, checked: Boolean) {
        if (item is ActivityItem) {
            presenter.onItemChecked(item, checked)
        }
    }

    override fun onItemClick(parentItem: SelectableLinkedActivities, index: Int) {
        // Guards the index, so a tap outside the group's current items does nothing.
        if (index >= 0 && index < parentItem.items.size) {
            presenter.openActivity(parentItem.items[index])
        }
    }

    override fun onCheckChanged(item: SelectableLinkedActivities, checked: Boolean) {
        presenter.onItemChecked(item, checked)
    }

    override fun onDragStarted(viewHolder: RecyclerView.ViewHolder) {
        // Holding a row is what the long-press tooltip asks for.
        presenter.tooltipPresenter.dismissTooltip("workout_edit_long_press")
    }

    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        // The presenter's order changes before the adapter animates, so both agree on the row now
        // at toPosition; dragging row 3 to row 1 calls moveActivity(3, 1), then notifyItemMoved(3,
        // 1).
        presenter.moveActivity(fromPosition, toPosition)
        listAdapter.notifyItemMoved(fromPosition, toPosition)
    }

    override fun onDragEnded() {
        // The new order is saved once, when the drag ends, not on each step that onItemMoved
        // reports.
        presenter.saveOrder()
    }

    // endregion
}
