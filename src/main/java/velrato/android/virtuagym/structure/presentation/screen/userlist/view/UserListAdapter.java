/*
 * Renders UserListItems as RecyclerView rows. Each row is inflated into a UserListItemViewHolder.
 * Binding fills in the name, the online dot and the thumbnail, and wires a click that publishes
 * the bound item through the holder's UserListEvents. setItems replaces the backing list and
 * redraws everything, while addItems appends to that list and announces only the new range.
 */
package velrato.android.virtuagym.structure.presentation.screen.userlist.view;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem;

import java.util.ArrayList;
import java.util.List;

public final class UserListAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so getItemCount is 0 before the first setItems. After setItems it is the
     * caller's list itself, not a copy, so addItems writes into that same list.
     */
    private List<UserListItem> items = new ArrayList<>();

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_holder_user_search_item, parent, false);
        return new UserListItemViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final UserListItemViewHolder itemHolder = (UserListItemViewHolder) holder;
        // Holders are recycled, so the item and click listener are reset on every bind; the
        // listener reads itemHolder.item when clicked, which is the item last bound to that row.
        itemHolder.item = items.get(position);
        itemHolder.mRoot.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                itemHolder.events.selectUser(itemHolder.item);
            }
        });

        String imageId = itemHolder.item.imageId;
        // A null or empty image id clears the image instead, so a recycled row does not keep the
        // previous user's picture.
        if (!TextUtils.isEmpty(imageId)) {
            String thumbnailUrl = Virtuagym.getThumbnailUrl("clubmemberships/s", imageId);
            itemHolder.imageLoader.load(thumbnailUrl).centerCrop().into(itemHolder.mImage);
        } else {
            itemHolder.mImage.setImageDrawable(null);
        }

        itemHolder.mUsername.setText(itemHolder.item.name);
        itemHolder.mOnlineCircle.setVisibility(itemHolder.item.online ? View.VISIBLE : View.GONE);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final void setItems(List<UserListItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public final void addItems(List<UserListItem> users) {
        // Example: with 30 rows shown and 30 users added, previousSize is 30 and addedUsers is 30,
        // so positions 30 through 59 are announced as inserted.
        int previousSize = items.size();
        int addedUsers = users.size();
        items.addAll(users);

        // notifyItemRangeInserted() does NOT call to onBindViewHolder() with the items that were
        // previously added to the adapter, unless notifyDataSetChanged() would also be called
        notifyItemRangeInserted(previousSize, addedUsers);
    }
}
