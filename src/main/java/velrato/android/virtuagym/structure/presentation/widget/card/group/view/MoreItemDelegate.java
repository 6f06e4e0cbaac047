/*
 * Creates and binds the trailing more cell. createViewHolder inflates its layout into a
 * MoreItemViewHolder. bindViewHolder records the AddMoreItem, attaches a listener that opens the
 * group overview, and tints the image background from the holder's accent color.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.group.view;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.color.ColorAlpha;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.widget.card.group.item.AddMoreItem;
import velrato.android.virtuagym.ui.widgets.SquareImageView;
import kotlin.jvm.internal.Intrinsics;

public final class MoreItemDelegate implements AdapterDelegate {
    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        return new MoreItemViewHolder(RxExtensionsKt.inflate(viewGroup, R.layout.view_holder_group_card_item_more));
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, ListItem listItem) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(listItem, "item");
        // Both casts assume that only more-type holders and AddMoreItem objects are routed to this
        // delegate; anything else throws ClassCastException.
        MoreItemViewHolder moreItemViewHolder = (MoreItemViewHolder) viewHolder;
        Intrinsics.checkParameterIsNotNull((AddMoreItem) listItem, "item");
        moreItemViewHolder.item = (AddMoreItem) listItem;
        ((RelativeLayout) moreItemViewHolder.itemView.findViewById(velrato.shared.ui.res.R.id.root)).setOnClickListener(new MoreItemClickListener(moreItemViewHolder));
        SquareImageView squareImageView = (SquareImageView) moreItemViewHolder.itemView.findViewById(velrato.shared.ui.res.R.id.image);
        ColorScheme accentColor = moreItemViewHolder.accentColor;
        if (accentColor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accentColor");
        }
        // The background comes from the accent color scheme passed through
        // ColorAlpha.withAlphaPercent with 10, and binding throws if accentColor was never set.
        squareImageView.setBackgroundColor(ColorAlpha.withAlphaPercent(accentColor.getColor(), 10));
    }
}
