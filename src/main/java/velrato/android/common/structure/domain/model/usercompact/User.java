package velrato.android.common.structure.domain.model.usercompact;

/**
 * The short form of a user that lists of likers, followers, members and search results hold.
 */
public final class User {

    public final int id;
    public final String name;
    public final String imageId;
    public final boolean isFollowing;
    public final boolean isPro;

    public User(int id, String name, String imageId, boolean isFollowing, boolean isPro) {
        this.id = id;
        this.name = name;
        this.imageId = imageId;
        this.isFollowing = isFollowing;
        this.isPro = isPro;
    }
}
