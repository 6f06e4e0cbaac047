package velrato.android.common.structure.domain.api.usercompact.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A short form of a user, as lists of likers, followers and members give it.
 */
@JsonObject
public class UserCompactJsonModel {
    @JsonField(name = "user_id")
    public int userId;

    @JsonField(name = "user_displayname")
    public String userDisplayname;

    @JsonField(name = "user_avatar")
    public String userAvatar;

    @JsonField(name = "is_following")
    public boolean isFollowing;

    @JsonField(name = "is_pro")
    public boolean isPro;
}
