/*
 * Holds one message as received from the API and turns it into an ActivityStreamItem for the
 * activity stream. The constructor rejects a null text, avatar or display name. It replaces a null
 * video URL or image with an empty string, so toActivityStreamItem can test the URL length without
 * a null check.
 */
package velrato.android.common.structure.domain.model.message;

import velrato.android.common.structure.domain.model.activityfeed.ActivityStreamItem;
import kotlin.jvm.internal.Intrinsics;

/**
 * Message from the API. videoUrl and image are never null once built.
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
    private final int timestamp;
    private String videoUrl;
    private String image;

    public Message(int id, String text, int userId, String userAvatar, String userDisplayName, int likeCount,
                   int commentCount, boolean isLiked, int timestamp, String videoUrl, String image) {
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
        this.timestamp = timestamp;
        this.videoUrl = videoUrl != null ? videoUrl : "";
        this.image = image != null ? image : "";
    }

    /**
     * @return an ActivityStreamItem that represents this message
     */
    public ActivityStreamItem toActivityStreamItem(boolean commentsAllowed) {
        // Example: the text "Nice run" with the video URL "clip" yields "Nice run", a blank line,
        // then "clip".
        String text = this.text;
        // The video URL is appended only when one is present.
        if (videoUrl.length() > 0) {
            text += "\n\n" + videoUrl;
        }
        // The message id fills the item id and both of the later id arguments, and this method
        // always sets the stream type to UNKNOWN.
        return new ActivityStreamItem(id, ActivityStreamItem.StreamType.UNKNOWN, userAvatar,
                userId, userDisplayName, commentCount, likeCount, isLiked, timestamp, text,
                id, id, commentsAllowed, image);
    }


}
