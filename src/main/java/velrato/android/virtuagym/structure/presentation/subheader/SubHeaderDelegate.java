/*
 * Adapter delegate for sub-header rows. It creates holders from the view_holder_sub_header layout
 * and, on bind, sets the item's text resource on the BrandAwareSubHeaderView found by id.
 */
package velrato.android.virtuagym.structure.presentation.subheader;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.widget.subheader.BrandAwareSubHeaderView;
import velrato.android.virtuagym.pro.freezlab.R;

public final class SubHeaderDelegate implements AdapterDelegate {
    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        return new SubHeaderViewHolder(RxExtensionsKt.inflate(viewGroup, R.layout.view_holder_sub_header));
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, ListItem listItem) {
        // The casts assume this delegate only receives SubHeaderItem entries and holders made by
        // its own createViewHolder. Any other type throws ClassCastException.
        SubHeaderViewHolder subHeaderViewHolder = (SubHeaderViewHolder) viewHolder;
        SubHeaderItem subHeaderItem = (SubHeaderItem) listItem;
        // The sub-header view is looked up again on every bind rather than kept in the holder.
        View view = subHeaderViewHolder.itemView;
        ((BrandAwareSubHeaderView) view.findViewById(velrato.library.resources.R.id.sub_header)).setText(subHeaderItem.textResId);
    }
}
