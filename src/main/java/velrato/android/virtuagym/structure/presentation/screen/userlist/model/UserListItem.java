/*
 * Immutable value for one row of the user list, holding the user's id, display name, image id and
 * online flag, all set once in the constructor.
 */
package velrato.android.virtuagym.structure.presentation.screen.userlist.model;

public final class UserListItem {

    public final int id;

    public final String name;

    public final String imageId;

    public final boolean online;

    public UserListItem(int id, String name, String imageId, boolean online) {
        this.id = id;
        this.name = name;
        this.imageId = imageId;
        this.online = online;
    }
}
