/*
 * Plain field holder for one group record read from JSON; numeric and boolean fields default to 0
 * or false and string fields to null when the key is missing.
 */
package velrato.android.common.structure.domain.api.group.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One community group.
 */
@JsonObject
public class GroupJsonModel {
    @JsonField(name = "group_id")
    public int groupId;

    @JsonField(name = "name")
    public String name;

    @JsonField(name = "description")
    public String description;

    @JsonField(name = "language")
    public String language;

    @JsonField(name = "joinable")
    public boolean joinable;

    /**
     * Held as an int, unlike allowedToPost, which is a boolean; the mapper writes it back as a
     * number.
     */
    @JsonField(name = "allowed_to_comment")
    public int allowedToComment;

    @JsonField(name = "allowed_to_post")
    public boolean allowedToPost;

    @JsonField(name = "nr_members")
    public int nrMembers;

    @JsonField(name = "joined")
    public boolean joined;

    @JsonField(name = "pending_invitation")
    public boolean pendingInvitation;

    @JsonField(name = "club_id")
    public String clubId;

    @JsonField(name = "avatar")
    public String avatar;

    @JsonField(name = "header_image")
    public String headerImage;
}
