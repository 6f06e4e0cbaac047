package velrato.android.common.structure.domain.model.group;

/**
 * A community group: its texts and images, whether the user can join it, is a member or is
 * invited, and what members may do in it.
 */
public final class Group {
    public final int groupId;
    public final String name;
    public final String description;
    public final String language;
    public final boolean joinable;
    public final boolean allowedToComment;
    public final boolean allowedToPost;
    public final int memberCount;
    public final boolean joined;
    public final boolean pendingInvitation;
    public final Integer clubId;
    public final String avatar;
    public final String headerImage;

    public Group(int groupId, String name, String description, String language, boolean joinable,
                 boolean allowedToComment, boolean allowedToPost, int memberCount, boolean joined,
                 boolean pendingInvitation, Integer clubId, String avatar, String headerImage) {
        this.groupId = groupId;
        this.name = name;
        this.description = description;
        this.language = language;
        this.joinable = joinable;
        this.allowedToComment = allowedToComment;
        this.allowedToPost = allowedToPost;
        this.memberCount = memberCount;
        this.joined = joined;
        this.pendingInvitation = pendingInvitation;
        this.clubId = clubId;
        this.avatar = avatar;
        this.headerImage = headerImage;
    }

    public boolean isMember() {
        return joined;
    }

    /**
     * Members can read a group's messages, and so can anyone in a group open to join.
     */
    public boolean canViewMessages() {
        return joined || joinable;
    }
}
