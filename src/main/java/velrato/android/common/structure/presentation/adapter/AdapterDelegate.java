/*
 * Contract for one adapter view type: it creates that type's view holder, then binds a ListItem
 * into it.
 */
package velrato.android.common.structure.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface AdapterDelegate {
    RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    void bindViewHolder(RecyclerView.ViewHolder viewHolder, ListItem listItem);
}
