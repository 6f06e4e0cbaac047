/*
 * Maps profile JSON models to UserProfile objects one by one and keeps the input order. Most
 * values pass straight through. The coach flag arrives as an int and becomes true only when it
 * equals 1. The like data is copied after construction, because the constructor has no parameters
 * for it.
 */
package velrato.android.common.structure.domain.model.userprofile;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.domain.api.userprofile.jsonmodel.UserProfileJsonModel;

import java.util.ArrayList;
import java.util.List;

public final class UserProfileMapper extends CursorMapper implements CursorMapper.Converter<UserProfileJsonModel, UserProfile> {
    @Override
    public List<UserProfile> fromJsonModels(List<UserProfileJsonModel> listToMap) {
        List<UserProfile> list = new ArrayList<>();

        for (UserProfileJsonModel userProfileJsonModel : listToMap) {
            // Argument order must match the UserProfile constructor; pro is already a boolean
            // here, while coach is converted from an int.
            UserProfile userProfile = new UserProfile(
                    userProfileJsonModel.userId,
                    userProfileJsonModel.pro,
                    userProfileJsonModel.userDisplayname,
                    userProfileJsonModel.userAvatar,
                    userProfileJsonModel.coverImageId,
                    userProfileJsonModel.coach == 1, // isCoach
                    userProfileJsonModel.gender,
                    userProfileJsonModel.age,
                    userProfileJsonModel.isFollowing,
                    userProfileJsonModel.countryCode,
                    userProfileJsonModel.city,
                    userProfileJsonModel.followersCount,
                    userProfileJsonModel.followingCount,
                    userProfileJsonModel.workoutCount,
                    userProfileJsonModel.activityCount,
                    userProfileJsonModel.isActive,
                    userProfileJsonModel.isNew
            );
            // These are set after construction, since the constructor leaves them at false and 0.
            userProfile.liked = userProfileJsonModel.liked;
            userProfile.numberOfLikes = userProfileJsonModel.numberOfLikes;

            list.add(userProfile);

        }

        return list;
    }
}
