/*
 * An immutable list row for a single comment. getItemId reports the comment id, and getViewType
 * delegates to CommentViewType, so every comment row shares one view type.
 */
package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.model;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.view.CommentViewType;

public final class CommentItem implements ListItem {

    /**
     * This is kept private and exposed only through getItemId, where the int is widened to long.
     */
    private final int commentId;

    public final String text;
    public final int userId;
    public final String userName;
    public final String userImageId;
    public final int timestamp;

    public CommentItem(int commentId, String text, int userId, String userName,
                       String userImageId, int timestamp) {
        this.commentId = commentId;
        this.text = text;
        this.userId = userId;
        this.userName = userName;
        this.userImageId = userImageId;
        this.timestamp = timestamp;
    }

    @Override
    public int getViewType() {
        // No per-instance data is used here, so all comments render with the same layout type.
        return CommentViewType.getViewType();
    }

    @Override
    public long getItemId() {
        return commentId;
    }
}
