/*
 * Renders GroupItems in a RecyclerView. Each row is inflated from the search group layout and
 * bound to its item, and a tap publishes that item on the holder's GroupSearchRelay. The fragment
 * replaces or extends the items list directly and sends the change notifications itself.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.view;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.model.GroupItem;

import java.util.ArrayList;
import java.util.List;

public final class SearchGroupsAdapter extends RecyclerView.Adapter {
    List<GroupItem> items = new ArrayList<>();

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_holder_search_group_item, parent, false);
        return new SearchGroupsItemViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SearchGroupsItemViewHolder itemHolder = (SearchGroupsItemViewHolder) holder;
        // The click listener is set again on every bind and reads itemHolder.item at click time,
        // so a recycled holder emits the item it currently shows.
        itemHolder.item = items.get(position);

        itemHolder.mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemHolder.groupRelay.emitGroup(itemHolder.item);
            }
        });

        String imageUrl = itemHolder.item.imageUrl;
        // A non-empty image address is turned into a thumbnail URL and loaded center-cropped, with
        // the placeholder shown while it loads. A null or empty address shows the placeholder
        // drawable directly.
        if (!TextUtils.isEmpty(imageUrl)) {
            String thumbnail = Virtuagym.getThumbnailUrl("clubmemberships/s", imageUrl);
            itemHolder.imageLoader
                    .load(thumbnail)
                    .centerCrop().placeholder(itemHolder.item.placeholderResId).into(itemHolder.mImage);

        } else {
            Drawable placeholderDrawable = itemHolder.itemView.getResources().getDrawable(itemHolder.item.placeholderResId);
            itemHolder.mImage.setImageDrawable(placeholderDrawable);
        }

        itemHolder.mTitle.setText(itemHolder.item.name);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
