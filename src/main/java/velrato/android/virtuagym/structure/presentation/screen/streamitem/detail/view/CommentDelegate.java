/*
 * Creates and fills the rows for single comments. createViewHolder inflates the comment layout
 * into a CommentViewHolder, and bindViewHolder writes the commenter's avatar, name, relative time
 * and text into that row. Taps on the avatar and on the name go to the holder's injected
 * DetailEvents along with the commenter's userId.
 */
package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.view;

import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.widget.image.RoundedImageView;
import velrato.android.common.ui.ViewIds;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.model.CommentItem;

public final class CommentDelegate implements AdapterDelegate {

    @Override public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = RxExtensionsKt.inflate(parent, R.layout.view_holder_comment_list_item);
        return new CommentViewHolder(view);
    }

    @Override public final void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item) {
        // Both casts assume the adapter routes only comment rows here. Any other holder or item
        // type throws ClassCastException.
        CommentViewHolder viewHolder = (CommentViewHolder) holder;
        CommentItem commentItem = (CommentItem) item;

        // Header
        String url = Virtuagym.getThumbnailUrl("activitystream/icon_xl", commentItem.userImageId);
        // The URL joins a fixed icon size key with userImageId, and the image is loaded
        // center-cropped into the rounded image view.
        viewHolder.imageLoader.load(url).centerCrop().into((RoundedImageView) viewHolder.itemView.findViewById(ViewIds.id.image));
        // The listeners are replaced on each bind, so a recycled row reports the userId of the
        // comment it now shows.
        viewHolder.itemView.findViewById(ViewIds.id.image).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                viewHolder.getEvents().onAvatarClick(commentItem.userId);
            }
        });
        ((TextView) viewHolder.itemView.findViewById(ViewIds.id.username)).setText(commentItem.userName);
        viewHolder.itemView.findViewById(ViewIds.id.username).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                viewHolder.getEvents().onUserNameClick(commentItem.userId);
            }
        });
        long timestamp = commentItem.timestamp;
        // timestamp is in seconds and is turned into milliseconds here. A timestamp 120 seconds
        // before now gives an abbreviated two-minutes-ago text. minResolution 0 lets spans under a
        // minute show in seconds.
        CharSequence timeText = DateUtils.getRelativeTimeSpanString(timestamp * 1000, System.currentTimeMillis(), 0, DateUtils.FORMAT_ABBREV_ALL);
        ((TextView) viewHolder.itemView.findViewById(ViewIds.id.time)).setText(timeText);

        // Content
        ((TextView) viewHolder.itemView.findViewById(ViewIds.id.comment)).setText(commentItem.text);
    }
}
