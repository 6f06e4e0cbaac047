package velrato.android.virtuagym.structure.presentation.screen.workout.editor.days

import velrato.android.common.structure.domain.model.activity.Activity2
import velrato.android.common.structure.presentation.adapter.ListItem
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.WorkoutEditorDayItem

class WorkoutEditorDays {

    val dayListItems: MutableList<ListItem> = ArrayList()
    private var selectedPosition = 0
    private var activitiesByDay = LinkedHashMap<Int, List<Activity2>>()
    private var listItemsByDay = LinkedHashMap<Int, List<ListItem>>()

    /**
     * Each inner list is keyed by its first activity's dayId. An empty inner list or a null dayId
     * throws, and a repeated dayId keeps the later list. The item map is kept as passed, not
     * copied.
     */
    fun setDays(daysWithActivityListItems: LinkedHashMap<Int, List<ListItem>>, daysWithActivities: List<List<Activity2>>) {
        activitiesByDay.clear()
        for (activities in daysWithActivities) {
            activitiesByDay.put(activities[0].dayId!!, activities)
        }
        listItemsByDay = daysWithActivityListItems
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // The index counts only WorkoutEditorDayItem entries, so other item types in the list do
        // not shift which day is marked.
        for ((index, listItem) in dayListItems.filterIsInstance<WorkoutEditorDayItem>().withIndex()) {
            listItem.selected = index == position
        }
    }

    fun getSelectedDayListItems(): List<ListItem> {
        return listItemsByDay[getSelectedDayId()] ?: ArrayList<ListItem>()
    }

    /**
     * Throws unless the item at the selected position is a WorkoutEditorDayItem.
     */
    fun getSelectedDayId(): Int = (dayListItems[selectedPosition] as WorkoutEditorDayItem).dayId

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
        getSelectedDayActivities().forEach{ activity ->
            if (itemActivityIds.contains(activity.id)) {
                filtered.add(activity)
            }
        }
        return filtered
    }

    fun getSelectedDayActivities(): List<Activity2> {
        return getActivitiesForDay(getSelectedDayId())
    }

    fun getActivitiesForDay(dayId: Int): List<Activity2> {
        return activitiesByDay[dayId] ?: ArrayList<Activity2>()
    }

    /**
     * compareValues ranks an id missing from the map (null) before any mapped one.
     */
    class DayOrderComparator<Activity2>(val map: Map<Long, Int>) : Comparator<Activity2> {
        override fun compare(activity0: Activity2, activity1: Activity2): Int =
                compareValues(map[(activity0 as velrato.android.common.structure.domain.model.activity.Activity2).id], map[(activity1 as velrato.android.common.structure.domain.model.activity.Activity2).id])
    }
}
