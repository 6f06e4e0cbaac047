/*
 * Holds one comment as the API returns it; its JsonField annotations drive the generated mapper
 * that reads and writes these fields.
 */
package velrato.android.common.structure.domain.api.comment.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class CommentJsonModel {

    @JsonField
    public int commentId;

    @JsonField
    public String comment;

    @JsonField
    public int userId;

    @JsonField
    public String userAvatar;

    /**
     * The explicit name fixes the JSON key as user_displayname.
     */
    @JsonField(name = "user_displayname")
    public String userDisplayName;

    @JsonField
    public int timestamp;
}
