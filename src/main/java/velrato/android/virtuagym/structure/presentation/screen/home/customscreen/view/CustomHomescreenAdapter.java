/*
 * Binds each ShortcutItem to a square tile in a RecyclerView. onCreateViewHolder inflates the tile
 * layout into an ItemViewHolder, and onBindViewHolder fills its icon, label, alignment, label
 * backing and background colour from the item. It also attaches the click listener, which posts
 * the item to the home event bus. The item list starts empty, so the grid shows nothing until
 * items are set.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.customscreen.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.common.structure.presentation.image.ImageRequestCreator;
import velrato.android.common.ui.Ids.ViewIds;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.home.events.shortcut.ShortcutItem;
import velrato.android.virtuagym.ui.widgets.SquareImageView;

import java.util.ArrayList;
import java.util.List;

public final class CustomHomescreenAdapter extends RecyclerView.Adapter {
    /*
     * items = the list of shortcuts within the club.
     */
    List<ShortcutItem> items;

    /**
     * Starting with an empty list means getItemCount returns 0 instead of failing before any items
     * are supplied.
     */
    public CustomHomescreenAdapter() {
        items = (List) new ArrayList();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        ShortcutItem item = items.get(i);
        viewHolder.item = item;

        // A positive resource id takes priority; zero or less means the icon is loaded by image
        // name through the holder's injected ImageLoader.
        if (viewHolder.item.iconResId > 0) {
            View view = viewHolder.itemView;
            ((ImageView) view.findViewById(ViewIds.icon)).setImageResource(viewHolder.item.iconResId);
        } else {
            ImageLoader imageLoader = viewHolder.imageLoader;
            ShortcutItem item2 = viewHolder.item;
            ImageRequestCreator load = imageLoader.load(item2.imageName);
            View view2 = viewHolder.itemView;
            load.into((ImageView) view2.findViewById(ViewIds.icon));
        }

        TextView label = (TextView) viewHolder.itemView.findViewById(ViewIds.label);
        ShortcutItem item3 = viewHolder.item;
        label.setText(item3.title);
        TextView label2 = (TextView) viewHolder.itemView.findViewById(ViewIds.label);
        label2.setTextColor(-1);

        ShortcutItem item4 = viewHolder.item;
        // Alignment values with no case here leave the label's gravity as it already is.
        switch (item4.textAlignment) {
            case LEFT:
                View view3 = viewHolder.itemView;
                TextView label3 = (TextView) view3.findViewById(ViewIds.label);
                label3.setGravity(8388611);
                break;
            case RIGHT:
                View view4 = viewHolder.itemView;
                TextView label4 = (TextView) view4.findViewById(ViewIds.label);
                label4.setGravity(8388613);
                break;
            case CENTER:
                View view5 = viewHolder.itemView;
                TextView label5 = (TextView) view5.findViewById(ViewIds.label);
                label5.setGravity(1);
                break;
            default:
                break;
        }

        // Labels have a transparent backing unless text shadow is enabled, in which case a tinted
        // backing colour is used.
        int backgroundDrawableId = R.color.transparent;
        ShortcutItem item5 = viewHolder.item;
        if (item5.textShadowEnabled) {
            backgroundDrawableId = R.color.text_image_background;
        }
        View view6 = viewHolder.itemView;
        RelativeLayout labelBackground = (RelativeLayout) view6.findViewById(ViewIds.label_background);
        labelBackground.setBackgroundResource(backgroundDrawableId);

        View view7 = viewHolder.itemView;
        ShortcutItem item6 = viewHolder.item;
        // Color.parseColor throws IllegalArgumentException if the stored hex string is malformed,
        // such as a value with no leading hash.
        view7.setBackgroundColor(Color.parseColor(item6.backgroundHexColor));

        View view8 = viewHolder.itemView;
        ((SquareImageView) view8.findViewById(ViewIds.touch_view)).setOnClickListener(new ItemViewHolder.ItemClickListener(viewHolder));

        View view9 = viewHolder.itemView;
        SquareImageView squareImageView = (SquareImageView) view9.findViewById(ViewIds.touch_view);
        ShortcutItem item7 = viewHolder.item;
        // Tiles with an empty or null URL are made non-clickable, so taps on them post nothing.
        squareImageView.setClickable(!TextUtils.isEmpty(item7.url));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.view_holder_custom_homescreen_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
