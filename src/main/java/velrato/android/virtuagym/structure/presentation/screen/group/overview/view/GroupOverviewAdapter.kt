/*
 * Supplies list items to a RecyclerView and hands view holder creation and binding to a delegate
 * chosen by each item's viewType. The items list is public, and GridSpacingDecoration reads
 * leadingCount and trailingCount from here to shift positions. Item ids come from each item so
 * that stable ids can be used.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.overview.view

import android.support.v7.widget.RecyclerView
import android.util.SparseArray
import android.view.ViewGroup
import velrato.android.common.structure.presentation.adapter.AdapterDelegate
import velrato.android.common.structure.presentation.adapter.ListItem
import velrato.android.virtuagym.structure.presentation.subheader.SubHeaderDelegate

class GroupOverviewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<ListItem> = ArrayList()
    var leadingCount: Int = 0
    var trailingCount: Int = 0

    private val delegates: SparseArray<AdapterDelegate> = SparseArray()

    /**
     * Only these two keys have delegates, so they are the only view types this adapter can create
     * holders for; setHasStableIds has to run before the adapter is attached to a RecyclerView.
     */
    init {
        delegates.put(GroupOverviewConfig.getSpanCount(), SubHeaderDelegate())
        delegates.put(GroupOverviewConfig.getDefaultSpanCount(), GroupOverviewAdapterDelegate())
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // For a view type with no delegate, get returns null and the cast to a non-null holder
        // throws.
        return delegates.get(viewType)?.createViewHolder(parent) as RecyclerView.ViewHolder

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A missing delegate here skips binding rather than throwing.
        delegates.get(getItemViewType(position))?.bindViewHolder(holder, getItem(position))
    }

    fun getItem(position: Int): ListItem {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return getItem(position).itemId
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    override fun getItemCount(): Int {
        return items.size
    }

    companion object {

        private val groupViewType: Int = 2

        fun getGroupViewType(): Int {
            return groupViewType
        }

        fun getGroupItemViewType(): Int {
            return groupViewType
        }
    }
}
