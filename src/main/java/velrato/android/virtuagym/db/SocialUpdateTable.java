package velrato.android.virtuagym.db;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.domain.api.socialupdate.jsonmodel.ActivityPreview;

import java.util.List;

/**
 * Each field's JSON key is the one written out in the mapper. Some keys are not the snake-case
 * form of the field name: commentCount is "nr_comments", likeCount is "nr_likes", userDisplayName
 * and commentUserDisplayName use "user_displayname" and "comment_user_displayname".
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class SocialUpdateTable {
    @JsonField
    public int updateId;
    @JsonField
    public String userAvatar;
    @JsonField
    public int userId;
    @JsonField(name = "user_displayname")
    public String userDisplayName;
    @JsonField(name = "nr_comments")
    public int commentCount;
    @JsonField(name = "nr_likes")
    public int likeCount;
    /**
     * This is an int, not a boolean. It is read and written as a number, unlike commentsAllowed.
     */
    @JsonField
    public int userLiked;
    @JsonField
    public int timestamp;
    @JsonField
    public String message;
    @JsonField
    public int order;
    @JsonField
    public boolean commentsAllowed;
    @JsonField
    public String image;
    @JsonField
    public String detailTitle;
    @JsonField
    public String detailSubtitle;
    @JsonField
    public String detailText;
    @JsonField
    public String detailImage;
    @JsonField
    public String appLink;
    @JsonField
    public String highlightedMsgText;
    @JsonField
    public String highlightedMsgAppLink;
    @JsonField
    public List<ActivityPreview> activityPreviews;
    @JsonField
    public String comment;
    @JsonField
    public int commentUserId;
    @JsonField
    public String commentUserAvatar;
    @JsonField(name = "comment_user_displayname")
    public String commentUserDisplayName;
    @JsonField
    public int commentTimestamp;
}
