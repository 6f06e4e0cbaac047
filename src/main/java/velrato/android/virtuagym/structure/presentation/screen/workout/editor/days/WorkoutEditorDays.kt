package velrato.android.virtuagym.structure.presentation.screen.workout.editor.days

import velrato.android.common.structure.domain.model.activity.Activity2
import velrato.android.common.structure.presentation.adapter.ListItem
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.WorkoutEditorDayItem

/**
 * The editor's days: the tabs (day items followed by the add-day item), the rows and the stored
 * activities of each day id, and which tab is selected.
 */
class WorkoutEditorDays {

    val dayListItems: MutableList<ListItem> = ArrayList()
    var selectedPosition = 0
    var activitiesByDay = LinkedHashMap<Int, MutableList<Activity2>>()
    var listItemsByDay = LinkedHashMap<Int, MutableList<ListItem>>()

    /**
     * Each page is keyed by its first activity's day (pages come from WorkoutModel.groupByDay, so
     * all activities of a page share it). The item map is kept as passed, not copied.
     */
    fun setDays(daysWithActivityListItems: LinkedHashMap<Int, MutableList<ListItem>>, daysWithActivities: List<List<Activity2>>) {
        activitiesByDay.clear()
        for (activities in daysWithActivities) {
            if (activities.isNotEmpty()) {
                activitiesByDay.put(activities[0].day ?: 0, ArrayList(activities))
            }
        }
        listItemsByDay = daysWithActivityListItems
    }

    fun selectPosition(position: Int) {
        selectedPosition = position
        // The index counts only WorkoutEditorDayItem entries, so other item types in the list do
        // not shift which day is marked.
        for ((index, listItem) in dayListItems.filterIsInstance<WorkoutEditorDayItem>().withIndex()) {
            listItem.selected = index == position
        }
    }

    /**
     * The selected day's rows; an empty list is stored for a day that has none yet, so edits to
     * the returned list stay with the day.
     */
    fun getSelectedDayListItems(): MutableList<ListItem> {
        return listItemsByDay.getOrPut(getSelectedDayId()) { ArrayList() }
    }

    fun getSelectedDayItem(): WorkoutEditorDayItem = dayListItems[selectedPosition] as WorkoutEditorDayItem

    /**
     * Throws unless the item at the selected position is a WorkoutEditorDayItem.
     */
    fun getSelectedDayId(): Int = getSelectedDayItem().dayId

    fun getDayItems(): List<WorkoutEditorDayItem> = dayListItems.filterIsInstance<WorkoutEditorDayItem>()

    fun getLastPosition(): Int = dayListItems.size - 1

    /**
     * Returns -1 when the list holds a single item.
     */
    fun getSecondLastPosition(): Int = dayListItems.size - 2

    /**
     * The result keeps the selected day's order, not the order of items. Repeated activity ids in
     * items add nothing extra.
     */
    fun filterActivitiesByItems(items: List<ActivityItem>): List<Activity2> {
        val filtered = ArrayList<Activity2>()
        val itemActivityIds = items.map { it.activityId }
        getSelectedDayActivities().forEach { activity ->
            if (itemActivityIds.contains(activity.id)) {
                filtered.add(activity)
            }
        }
        return filtered
    }

    fun getSelectedDayActivities(): MutableList<Activity2> {
        return getActivitiesForDay(getSelectedDayId())
    }

    fun getActivitiesForDay(dayId: Int): MutableList<Activity2> {
        return activitiesByDay.getOrPut(dayId) { ArrayList() }
    }
}
