/*
 * Plain holder for one message record read from JSON; it pairs the message text and media links
 * with the sender's id, name and avatar and with comment and like counts.
 */
package velrato.android.common.structure.domain.api.message.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One message of a group or user stream.
 */
@JsonObject
public class MessageJsonModel {
    @JsonField(name = "message_id")
    public int messageId;

    @JsonField(name = "user_id")
    public int userId;

    @JsonField(name = "user_displayname")
    public String userDisplayName;

    @JsonField(name = "user_avatar")
    public String userAvatar;

    @JsonField(name = "message")
    public String message;

    @JsonField(name = "image")
    public String image;

    @JsonField(name = "video_url")
    public String videoUrl;

    /**
     * Held in a 32-bit int, so the value must fit within Integer.MAX_VALUE.
     */
    @JsonField(name = "timestamp")
    public int timestamp;

    @JsonField(name = "nr_comments")
    public int nrComments;

    @JsonField(name = "nr_likes")
    public int nrLikes;

    /**
     * Kept as an int rather than a boolean.
     */
    @JsonField(name = "user_liked")
    public int userLiked;
}
