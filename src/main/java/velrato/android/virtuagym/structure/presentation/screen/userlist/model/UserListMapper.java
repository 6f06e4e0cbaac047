package velrato.android.virtuagym.structure.presentation.screen.userlist.model;

import velrato.android.common.structure.domain.model.usercompact.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the compact users of the likers, followers, following and search lists into list rows.
 */
public final class UserListMapper {

    /**
     * One row per user, in the given order. The compact user carries no online state, so no row
     * shows the online circle.
     */
    public static List<UserListItem> toItems(List<User> users) {
        List<UserListItem> items = new ArrayList<>();
        for (User user : users) {
            items.add(new UserListItem(user.id, user.name, user.imageId, false));
        }
        return items;
    }
}
