/*
 * Shows ActivityListItem rows in a RecyclerView. It inflates one layout for every row, hands the
 * view to the factory to build the holder, and binds each holder with the item at its position.
 * selectItem and deselectItem change the item's selected flag and then notify only that row,
 * passing a change-type payload.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import velrato.android.library.ui.activity.R;
import velrato.android.ui.activity.presentation.screen.activity.itemmodel.ActivityItemChange;

public class ActivityListItemAdapter<Item extends ActivityListItem> extends RecyclerView.Adapter {

    public List<Item> items = new ArrayList<>();
    private final ActivityListItemViewHolderFactory viewHolderFactory;

    public ActivityListItemAdapter(ActivityListItemViewHolderFactory viewHolderFactory) {
        this.viewHolderFactory = viewHolderFactory;
        // Row ids come from each item's id in getItemId, so ids must be unique within the list for
        // RecyclerView to keep rows apart.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).id;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Uses the list's indexOf, which matches by equals, so the item passed to selectItem or
     * deselectItem must be in items for the notify to reach its row.
     */
    protected final int indexOf(Item item) {
        return items.indexOf(item);
    }

    /**
     * Marks the item done and lets its row play the done animation.
     */
    public final void selectItem(Item item) {
        item.select();
        notifyItemChanged(indexOf(item), ActivityItemChange.ChangeType.MARKED_DONE);
    }

    public final void deselectItem(Item item) {
        item.deselect();
        notifyItemChanged(indexOf(item), ActivityItemChange.ChangeType.MARKED_UNDONE);
    }

    public final void setItems(List<Item> items) {
        // A null list becomes an empty one, and any other list is kept as given rather than
        // copied, so the caller and the adapter share it.
        this.items = (items == null) ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.view_holder_activity_list_item, parent, false);

        return viewHolderFactory.createViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ActivityListItemViewHolder) holder).bind(items.get(position));
    }

}
