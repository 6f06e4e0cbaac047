/*
 * Holds one home-screen tile and the shortcut it currently shows. The constructor injects the
 * event bus and image loader from a component built for the item view, and the adapter uses that
 * image loader for icons. ItemClickListener posts the holder's current item to the home event bus
 * when the tile is tapped.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.customscreen.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.structure.presentation.screen.home.events.HomeEventBus;
import velrato.android.virtuagym.structure.presentation.screen.home.events.shortcut.ShortcutItem;

import javax.inject.Inject;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    @Inject
    public HomeEventBus bus;

    @Inject
    public ImageLoader imageLoader;

    /*
     * item = the CHS item currently used in this view holder.
     */
    ShortcutItem item;

    public ItemViewHolder(View itemView) {
        super(itemView);
        // Injection happens in the constructor, so imageLoader is set before the adapter's first
        // bind uses it.
        ComponentFactory.createViewComponent(itemView).inject(this);
    }

    static final class ItemClickListener implements View.OnClickListener {
        final ItemViewHolder viewHolder;

        ItemClickListener(ItemViewHolder viewHolder) {
            this.viewHolder = viewHolder;
        }

        @Override
        public final void onClick(View view) {
            // Reads the item at click time, so the listener always posts whatever item was bound
            // most recently.
            HomeEventBus.post(viewHolder.item);
        }
    }
}
