/*
 * Writes the shown order of the given list items back to the model, numbered from 1, and combines
 * all writes into one Single with zipAll.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.presenter

import velrato.android.common.structure.extensions.RxExtensionsKt
import velrato.android.common.structure.presentation.adapter.ListItem
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.days.ActivityItem
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.days.SelectableLinkedActivities
import rx.Single
import rx.functions.Func1

class ActivityOrderUpdater(private val presenter: WorkoutEditorPresenter, private val selectedItems: MutableList<ListItem>) : Func1<Any?, Single<List<Int>>> {

    /**
     * The argument is ignored, so this can follow any Single in a flatMap, as it does after the
     * link calls.
     */
    override fun call(any: Any?): Single<List<Int>> {
        val activities = ArrayList<ActivityItem>()
        // Linked groups are flattened, so each member gets its own consecutive order.
        for (listItem in selectedItems) {
            if (listItem is ActivityItem) {
                activities.add(listItem)
            } else if (listItem is SelectableLinkedActivities) {
                activities.addAll(listItem.items)
            }
        }

        val list = ArrayList<Single<Int>>()
        for ((index, listItem) in activities.withIndex()) {
            // The third activity in the flattened list gets order 3.
            list.add(presenter.model.updateOrder(listItem.activityId, index + 1))
        }

        return RxExtensionsKt.zipAll(list)
    }
}
