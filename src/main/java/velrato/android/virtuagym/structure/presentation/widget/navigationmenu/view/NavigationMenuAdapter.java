/*
 * A RecyclerView adapter that draws one row per entry in items, inflating layoutResId for each
 * row. Each row shows the entry's icon tinted to the label's current text colour. Tapping a row
 * posts that row's MenuItemModel to NavigationMenuBus. items is public and is read directly by
 * getItemCount and onBindViewHolder, so whoever replaces or edits it must notify the adapter, as
 * RecyclerView requires.
 */
package velrato.android.virtuagym.structure.presentation.widget.navigationmenu.view;

import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.widget.navigationmenu.NavigationMenuBus;
import velrato.android.virtuagym.structure.presentation.widget.navigationmenu.model.MenuItemModel;

import java.util.ArrayList;
import java.util.List;

public final class NavigationMenuAdapter extends RecyclerView.Adapter {

    public List<MenuItemModel> items = new ArrayList<>();
    public int layoutResId = R.layout.view_holder_navigation_menu_item;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new NavigationMenuItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // This cast holds because onCreateViewHolder only ever creates
        // NavigationMenuItemViewHolder.
        NavigationMenuItemViewHolder holder = (NavigationMenuItemViewHolder) viewHolder;

        final MenuItemModel item = items.get(position);

        holder.mImageView.setImageResource(item.item.getIconResId());
        // SRC_ATOP keeps the icon's alpha shape but replaces its colours, so the icon takes on the
        // colour of the label text.
        holder.mImageView.setColorFilter(holder.mTextView.getCurrentTextColor(), PorterDuff.Mode.SRC_ATOP);

        holder.mTextView.setText(item.item.getLabelResId());

        // The listener captures this bind's item. A recycled row gets a new listener on its next
        // bind, so a tap always posts the entry it currently shows.
        holder.itemView.setOnClickListener(view -> {
            NavigationMenuBus.getInstance();
            NavigationMenuBus.post(item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
