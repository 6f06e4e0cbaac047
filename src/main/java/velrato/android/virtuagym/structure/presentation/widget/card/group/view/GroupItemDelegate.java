/*
 * Creates and binds list cells for group entries. createViewHolder inflates the group cell layout
 * into a GroupItemViewHolder. bindViewHolder stores the GroupItem on that holder, attaches a
 * listener that opens the group, loads the avatar thumbnail or a placeholder, and writes the group
 * name as the title.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.group.view;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.common.structure.presentation.image.ImageRequestCreator;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.widget.card.group.item.GroupItem;
import velrato.android.virtuagym.ui.widgets.SquareImageView;
import kotlin.jvm.internal.Intrinsics;

public final class GroupItemDelegate implements AdapterDelegate {
    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        return new GroupItemViewHolder(RxExtensionsKt.inflate(viewGroup, R.layout.view_holder_group_card_item));
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, ListItem listItem) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(listItem, "item");
        // The casts assume the adapter routes only group-type holders and GroupItem objects here;
        // any other pairing throws ClassCastException.
        GroupItemViewHolder groupItemViewHolder = (GroupItemViewHolder) viewHolder;
        Intrinsics.checkParameterIsNotNull((GroupItem) listItem, "item");
        groupItemViewHolder.item = (GroupItem) listItem;
        ((RelativeLayout) groupItemViewHolder.itemView.findViewById(velrato.shared.ui.res.R.id.root)).setOnClickListener(new GroupItemClickListener(groupItemViewHolder));
        String avatar = GroupItemViewHolder.getItem(groupItemViewHolder).avatar;
        // TextUtils.isEmpty is true for both null and an empty string, so either case takes the
        // placeholder branch and no image request is made.
        if (!TextUtils.isEmpty(avatar)) {
            // The thumbnail URL is built by Virtuagym.getThumbnailUrl from the fixed path segment
            // and the avatar value.
            String url = Virtuagym.getThumbnailUrl("clubmemberships/h", avatar);
            ImageLoader imageLoader = groupItemViewHolder.imageLoader;
            if (imageLoader == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
            }
            // A failed load falls back to the same placeholder drawable as the no-avatar branch.
            ImageRequestCreator imageRequestCreator = imageLoader.load(url).centerCrop().errorResource(R.drawable.placeholder_group);
            SquareImageView squareImageView = (SquareImageView) groupItemViewHolder.itemView.findViewById(velrato.shared.ui.res.R.id.image);
            imageRequestCreator.into(squareImageView);
        } else {
            SquareImageView squareImageView2 = (SquareImageView) groupItemViewHolder.itemView.findViewById(velrato.shared.ui.res.R.id.image);
            View view = groupItemViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            // Setting the placeholder explicitly matters because a recycled cell would otherwise
            // keep the previous group's image.
            squareImageView2.setImageDrawable(view.getResources().getDrawable(R.drawable.placeholder_group));
        }
        TextView textView = (TextView) groupItemViewHolder.itemView.findViewById(velrato.shared.ui.res.R.id.title);
        Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.title");
        textView.setText(GroupItemViewHolder.getItem(groupItemViewHolder).name);
    }
}
