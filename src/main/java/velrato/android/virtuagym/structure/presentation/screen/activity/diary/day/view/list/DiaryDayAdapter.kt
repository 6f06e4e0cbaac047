/*
 * Shows one diary day as a RecyclerView list of plan headers, activity rows, linked-activity rows
 * and plan footers, each kind drawn by its own AdapterDelegate. The constructor registers four
 * delegates in a SparseArray keyed by view type. Creating and binding a row then look up the
 * delegate by the view type of the item at that position, so the viewType values in items decide
 * which delegate handles each row. markItemDone and markItemUndone refresh a single row by finding
 * its item in items.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list

import android.support.v7.widget.RecyclerView
import android.util.SparseArray
import android.view.ViewGroup
import velrato.android.common.structure.presentation.adapter.AdapterDelegate
import velrato.android.common.structure.presentation.adapter.ListItem
import velrato.android.ui.activity.presentation.screen.activity.item.SelectableActivityListItem
import velrato.android.ui.activity.presentation.screen.activity.itemmodel.ActivityItemChange
import velrato.android.ui.activity.presentation.screen.activity.itemmodel.ActivityItemViewTypes
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.LinkedActivitiesDelegate
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ActivityPairItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ChildItemsController
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ExpandableListItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.LinkedCheckboxPresenter
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.planfooter.PlanFooterDelegate
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.planfooter.PlanFooterViewHolder
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.planheader.PlanHeaderDelegate
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.planheader.PlanHeaderViewHolder
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.item.ActivityDiaryDayItemBuilder
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.item.ActivityDiaryDayItemDelegate

class DiaryDayAdapter(
        builder: ActivityDiaryDayItemBuilder,
        planSelectionListener: PlanHeaderViewHolder.ItemCheckListener,
        planPlayListener: PlanFooterViewHolder.ItemClickListener,
        itemClickedListener: ExpandableListItemViewHolder.OnItemClickListener<SelectableActivityListItem, ActivityPairItem>,
        checkBoxChangedListener: LinkedCheckboxPresenter.OnCheckChangedListener<SelectableActivityListItem, ActivityPairItem>,
        itemThumbnailClickedListener: ChildItemsController.OnChildCheckedListener<SelectableActivityListItem, ActivityPairItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Changes to this list are not observed, so after replacing or editing it callers must call
     * the adapter's notify methods themselves, or RecyclerView shows stale rows.
     */
    var items: MutableList<ListItem> = mutableListOf()

    private val delegates: SparseArray<AdapterDelegate> = SparseArray()

    /**
     * dividerViewType maps to the plan header and headerViewType to the linked activities row, so
     * the names differ from the delegates.
     */
    init {
        delegates.put(
                ActivityItemViewTypes.getDividerViewType(), PlanHeaderDelegate(planSelectionListener))
        delegates.put(
                ActivityItemViewTypes.getFooterViewType(), PlanFooterDelegate(planPlayListener))
        delegates.put(
                ActivityItemViewTypes.getItemViewType(), ActivityDiaryDayItemDelegate(builder))
        delegates.put(
                ActivityItemViewTypes.getHeaderViewType(), LinkedActivitiesDelegate(itemClickedListener, checkBoxChangedListener, itemThumbnailClickedListener))

        // With stable ids on, RecyclerView uses getItemId to match rows across updates, so each
        // itemId must be unique within items and stay the same for the same item.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each viewType in items must be one of the four keys registered in init; for any other,
        // get returns null and the cast to ViewHolder throws.
        return delegates.get(viewType)?.createViewHolder(parent) as RecyclerView.ViewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Example: if items[0] has the divider view type, position 0 resolves to
        // PlanHeaderDelegate, which binds items[0]. An unregistered type is skipped here by the
        // safe call.
        delegates.get(getItemViewType(position))?.bindViewHolder(holder, getItem(position))
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    private fun getItem(position: Int): ListItem {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return getItem(position).itemId
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun markItemDone(item: SelectableActivityListItem) {
        // The change type goes as the payload, which RecyclerView passes on to the bind call for
        // that row.
        notifyItemChanged(indexOf(item as ListItem), ActivityItemChange.ChangeType.MARKED_DONE)
    }

    fun markItemUndone(item: SelectableActivityListItem) {
        notifyItemChanged(indexOf(item as ListItem), ActivityItemChange.ChangeType.MARKED_UNDONE)
    }

    fun indexOf(item: ListItem): Int {
        // Compares with equals and returns the first equal entry; an item not in items gives -1,
        // which markItemDone and markItemUndone pass straight to notifyItemChanged.
        return items.indexOf(item)
    }
}
