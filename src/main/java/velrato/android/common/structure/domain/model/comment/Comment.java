package velrato.android.common.structure.domain.model.comment;

/**
 * One comment on a message or a social update, as the comment list shows it.
 */
public final class Comment {

    public final int id;
    public final String text;
    public final int userId;
    public final String userName;
    public final String userImageId;
    public final int timestamp;

    public Comment(int id, String text, int userId, String userName, String userImageId, int timestamp) {
        this.id = id;
        this.text = text;
        this.userId = userId;
        this.userName = userName;
        this.userImageId = userImageId;
        this.timestamp = timestamp;
    }
}
