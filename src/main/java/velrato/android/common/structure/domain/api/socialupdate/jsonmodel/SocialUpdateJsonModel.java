/*
 * Holds one social update as exchanged in JSON: the user, the message, like and comment counts,
 * detail fields, activity previews, and one comment with its user.
 */
package velrato.android.common.structure.domain.api.socialupdate.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Field names become lower-case keys joined by underscores, so nrLikes is read from nr_likes.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class SocialUpdateJsonModel {

    @JsonField
    public int updateId;

    @JsonField
    public int userId;

    @JsonField
    public String userAvatar;

    /**
     * The explicit name is needed because the policy would derive user_display_name from this
     * field, not the user_displayname key that the mapper reads.
     */
    @JsonField(name = "user_displayname")
    public String userDisplayName;

    @JsonField
    public int messageId;

    @JsonField
    public String message;

    @JsonField
    public int nrLikes;

    @JsonField
    public int nrComments;

    @JsonField
    public int timestamp;

    @JsonField
    public int order;

    @JsonField
    public int userLiked;

    /**
     * The empty-string defaults hold only while a key is absent. A JSON null for the key stores
     * null instead.
     */
    @JsonField
    public String image = "";

    /**
     * Message detail title.
     */
    @JsonField
    public String detailTitle = "";

    /**
     * Message detail subtitle.
     */
    @JsonField
    public String detailSubtitle = "";

    /**
     * Message detail text.
     */
    @JsonField
    public String detailText = "";

    /**
     * Message detail image.
     */
    @JsonField
    public String detailImage = "";

    /**
     * Link to an app section.
     */
    @JsonField
    public String appLink = "";

    /**
     * Highlighted text in the social update message.
     */
    @JsonField
    public String highlightedMsgText = "";

    /**
     * Link to an app section for the highlighted part of the message.
     */
    @JsonField
    public String highlightedMsgAppLink = "";

    /**
     * Starts as an empty list, which a missing key keeps. A value that is not an array replaces it
     * with null.
     */
    @JsonField
    public List<ActivityPreview> activityPreviews = new ArrayList<>();

    @JsonField
    public String comment = "";

    @JsonField
    public int commentUserId = 0;

    @JsonField
    public String commentUserAvatar = "";

    @JsonField(name = "comment_user_displayname")
    public String commentUserDisplayName = "";

    @JsonField
    public int commentTimestamp = 0;

    @JsonField
    public boolean commentsAllowed;
}
