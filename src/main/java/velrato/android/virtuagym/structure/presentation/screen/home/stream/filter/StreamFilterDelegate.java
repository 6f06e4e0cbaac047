/*
 * Adapter delegate for the stream-filter row of the community list. It builds a
 * StreamFilterViewHolder from the row layout. On bind, it makes the header open the content-type
 * spinner, refills the spinner from a string array, arranges for the selection listener to be
 * added again, and hands the item to ContentTypeDelegate. The holder keeps the listener that turns
 * selections into published content types.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.stream.filter;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import velrato.app.resources.ui.AppResources.Ids;
import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.home.community.adapter.contenttype.model.ContentTypeItem;
import velrato.android.virtuagym.structure.presentation.screen.home.community.adapter.contenttype.presenter.ContentTypeDelegate;

import kotlin.jvm.internal.Intrinsics;

public final class StreamFilterDelegate implements AdapterDelegate {
    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        return new StreamFilterViewHolder(RxExtensionsKt.inflate(parent, R.layout.view_holder_home_community_stream_filter));
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        StreamFilterViewHolder viewHolder = (StreamFilterViewHolder) holder;
        // Any other item type throws a ClassCastException, so this delegate must only receive
        // ContentTypeItem rows.
        ContentTypeItem contentTypeItem = (ContentTypeItem) item;
        Intrinsics.checkParameterIsNotNull(contentTypeItem, "item");
        ((RelativeLayout) viewHolder.itemView.findViewById(Ids.stream_header)).setOnClickListener(new StreamFilterViewHolder.HeaderClickListener(viewHolder));

        AppCompatSpinner appCompatSpinner = (AppCompatSpinner) viewHolder.itemView.findViewById(Ids.content_type_selector);
        Intrinsics.checkExpressionValueIsNotNull(appCompatSpinner, "itemView.content_type_selector");
        // The listener is removed before the adapter is swapped, so the swap cannot publish a
        // content type; setupSpinner adds it back only in a posted runnable.
        appCompatSpinner.setOnItemSelectedListener(null);

        // The options are used by position: the spinner position indexes
        // UpdateContentType.values(), so the array entries must follow the enum order.
        String[] viewHolderHomeCommunityStreamFilterOptions = viewHolder.itemView.getResources().getStringArray(R.array.view_holder_home_community_stream_filter_options);
        ((AppCompatSpinner) viewHolder.itemView.findViewById(Ids.content_type_selector)).setAdapter(new ArrayAdapter(viewHolder.itemView.getContext(), R.layout.view_holder_spinner_item_right, viewHolderHomeCommunityStreamFilterOptions));
        viewHolder.setupSpinner();

        // This check only confirms that the injected presenter is set; the binding itself goes
        // through the static ContentTypeDelegate.bind with this holder and item.
        if (viewHolder.presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        ContentTypeDelegate.bind(viewHolder, contentTypeItem);
    }
}
