package velrato.android.common.structure.domain.model.usersettings;

import java.util.Locale;
import java.util.Map;

/**
 * The user's settings for a club: one on/off value per key, null where the server sent none.
 */
public final class UserSettings {

    /**
     * The settings the API knows. A key's string form is its API field name, e.g.
     * "push_social_likes".
     */
    public enum SettingKey {
        ADD_NUTRITION_EXERCISE_CALORIES,
        PUSH_SOCIAL_PROFILE_REACTION,
        PUSH_SOCIAL_NEW_FOLLOWER,
        PUSH_SOCIAL_PRIVATE_MESSAGE,
        PUSH_SOCIAL_ACHIEVEMENT,
        PUSH_SOCIAL_COMMENT_AFTER_GROUP_COMMENT,
        PUSH_SOCIAL_COMMENT_AFTER_BLOG_COMMENT,
        PUSH_SOCIAL_COMMENT_AFTER_GROUP_MSG,
        PUSH_SOCIAL_COMMENT_AFTER_BLOG,
        PUSH_SOCIAL_NEW_GROUP_MSG,
        PUSH_SOCIAL_LIKES,
        PUSH_SCHEDULE_EVENT_BOOKING;

        @Override
        public String toString() {
            return name().toLowerCase(Locale.ENGLISH);
        }
    }

    public final Map<SettingKey, Boolean> values;

    public UserSettings(Map<SettingKey, Boolean> values) {
        this.values = values;
    }

    public final Boolean get(SettingKey key) {
        return values.get(key);
    }
}
