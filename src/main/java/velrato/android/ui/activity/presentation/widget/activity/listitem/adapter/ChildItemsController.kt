/*
 * Drives the children of a linked group from the group's done state. It uses the item and adapter
 * that ExpandableListItemViewHolder.bind assigns, and both must be set before either callback
 * fires, or the lateinit access throws.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.adapter

import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemAdapter
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemCallback

/**
 * Marking the group done selects each of its children in the adapter, and marking it undone clears them.
 */
class ChildItemsController<InnerItem : ActivityListItemModel, Item : LinkedActivitiesItem<InnerItem>>(
    val listener: OnChildCheckedListener<InnerItem, Item>
) : ActivityListItemCallback {

    lateinit var item: Item
    lateinit var adapter: ActivityListItemAdapter<ActivityListItem>

    override fun onMarkedDone() {
        // Every child must be an ActivityListItem, or the cast throws.
        item.items.forEach {
            adapter.selectItem(it as ActivityListItem)
        }
    }

    override fun onMarkedUndone() {
        item.items.forEach {
            adapter.deselectItem(it as ActivityListItem)
        }
    }

    /**
     * Not called here. The view holder's thumbnail long-press reports through it with the parent
     * item and the clicked child's selection state.
     */
    interface OnChildCheckedListener<InnerItem : ActivityListItemModel, Item : LinkedActivitiesItem<InnerItem>> {

        fun onItemChecked(item: Item, checked: Boolean)
    }
}
