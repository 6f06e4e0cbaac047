/*
 * Maps a list of UserCompactJsonModel to Users, one User per entry, copying the id, display name,
 * avatar, following flag and pro flag.
 */
package velrato.android.common.structure.domain.model.usercompact;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.domain.api.usercompact.jsonmodel.UserCompactJsonModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts the compact users of an API list to Users, in the order they came.
 */
public final class CompactUserModelMapper extends CursorMapper implements CursorMapper.Converter<UserCompactJsonModel, User> {

    @Override
    public List<User> fromJsonModels(List<UserCompactJsonModel> jsonModels) {
        // An empty input list gives an empty result list.
        List<User> users = new ArrayList<>();
        for (UserCompactJsonModel json : jsonModels) {
            // The JSON avatar value becomes the User's imageId.
            users.add(new User(json.userId, json.userDisplayname, json.userAvatar, json.isFollowing, json.isPro));
        }
        return users;
    }
}
