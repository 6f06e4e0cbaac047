package velrato.android.common.structure.presentation.adapter

import android.support.v7.widget.RecyclerView
import android.util.SparseArray
import android.view.ViewGroup

/**
 * Each position's id comes from its ListItem, so ids must stay unique within the list for stable
 * ids to hold.
 */
abstract class ItemListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<ListItem> = ArrayList()

    init {
        this.setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type in the list needs a creator; a missing one makes the cast fail instead
        // of returning null.
        return getCreators().get(viewType)?.createViewHolder(parent) as RecyclerView.ViewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder is bound by the delegate that made it: an item changed in place (a post whose
        // message text has just come in turns highlighted) may already report another view type.
        getCreators().get(holder.itemViewType)?.bindViewHolder(holder, getItem(position))
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is ItemView) {
            holder.unsubscribe()
        }
        super.onViewRecycled(holder)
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

    private fun getItem(position: Int): ListItem {
        return items.get(position)
    }

    fun setItems(items: List<ListItem>) {
        // The given list is kept as is, and every row rebinds.
        this.items = items

        notifyDataSetChanged()
    }

    abstract fun getCreators(): SparseArray<AdapterDelegate>
}
