/*
 * Holds one group cell's bound GroupItem alongside public imageLoader and navigator fields, and
 * runs view-component injection on the cell view in its constructor. GroupItemDelegate writes item
 * on each bind; the binder and the click listener read it back through getItem.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.group.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.widget.card.group.item.GroupItem;
import kotlin.jvm.internal.Intrinsics;

public final class GroupItemViewHolder extends RecyclerView.ViewHolder {
    GroupItem item;
    public ImageLoader imageLoader;
    public Navigator navigator;

    public GroupItemViewHolder(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "itemView");
        ComponentFactory.createViewComponent(view).inject(this);
    }

    /**
     * Static accessor that throws when no item has been bound yet, rather than returning null.
     */
    public static final GroupItem getItem(GroupItemViewHolder groupItemViewHolder) {
        GroupItem groupItem = groupItemViewHolder.item;
        if (groupItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        return groupItem;
    }
}
