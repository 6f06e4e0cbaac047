/*
 * Builds the group card's list adapter by registering one delegate per view type: group entries
 * under type 0 and the more entry under type 1. getCreators exposes that map.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.group.view;

import android.util.SparseArray;

import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ItemListAdapter;

public final class GroupCardAdapter extends ItemListAdapter {
    private SparseArray<AdapterDelegate> delegates = new SparseArray<>();

    @Override
    public final SparseArray<AdapterDelegate> getCreators() {
        return delegates;
    }

    public GroupCardAdapter() {
        this.delegates.put(GroupCardViewTypes.getGroupType(), new GroupItemDelegate());
        this.delegates.put(GroupCardViewTypes.getMoreType(), new MoreItemDelegate());
        // Stable ids are turned on, so RecyclerView can match items across updates by their ids.
        setHasStableIds(true);
    }
}
