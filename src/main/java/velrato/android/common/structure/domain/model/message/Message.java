package velrato.android.common.structure.domain.model.message;

import velrato.android.common.structure.domain.model.activityfeed.ActivityStreamItem;
import kotlin.jvm.internal.Intrinsics;

/**
 * Message from the API. avatarPath and displayText are never null once built.
 */
public final class Message {

    private final int id;
    public final String text;
    private final int userId;
    private final String userAvatar;
    private final String userDisplayName;
    private final int likeCount;
    private final int commentCount;
    private final boolean isLiked;
    private final int shareCount;
    private String avatarPath;
    private String displayText;

    public Message(int id, String text, int userId, String userAvatar, String userDisplayName, int likeCount,
                   int commentCount, boolean isLiked, int shareCount, String avatarPath, String displayText) {
        Intrinsics.checkParameterIsNotNull(text, "message");
        Intrinsics.checkParameterIsNotNull(userAvatar, "userAvatar");
        Intrinsics.checkParameterIsNotNull(userDisplayName, "userDisplayname");
        this.id = id;
        this.text = text;
        this.userId = userId;
        this.userAvatar = userAvatar;
        this.userDisplayName = userDisplayName;
        this.likeCount = likeCount;
        this.commentCount = commentCount;
        this.isLiked = isLiked;
        this.shareCount = shareCount;
        // Null becomes "", so the length check in toActivityStreamItem needs no null guard.
        this.avatarPath = avatarPath != null ? avatarPath : "";
        this.displayText = displayText != null ? displayText : "";
    }

    /**
     * @return an ActivityStreamItem that represents this message
     */
    public ActivityStreamItem toActivityStreamItem(boolean isMine) {
        int streamType = id;
        String text = this.text;
        // The avatar path is appended only when one is present.
        if (avatarPath.length() > 0) {
            text += "\n\n" + avatarPath;
        }
        return new ActivityStreamItem(id, ActivityStreamItem.StreamType.UNKNOWN, userAvatar,
                userId, userDisplayName, commentCount, likeCount, isLiked, shareCount, text,
                id, streamType, isMine, displayText);
    }


}
