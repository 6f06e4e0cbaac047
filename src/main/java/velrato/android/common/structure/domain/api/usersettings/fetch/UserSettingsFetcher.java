/*
 * Fetches and updates the user's settings for the primary club through the batch loader's execute.
 * fetchUserSettings sends a UserSettingsRequest and maps the TimestampedResponse through
 * UserSettingsMapper. The mapper parses the JSON body with LoganSquare, copies twelve fields of
 * the parsed result into a UserSettingsBuilder keyed by SettingKey, and wraps the builder's map in
 * UserSettings. updateUserSettings serializes the settings into UserSettingsJson, sends an update
 * request for the same club, and returns the raw response. A failed status or unparseable body
 * makes the fetch emit null rather than an error.
 */
package velrato.android.common.structure.domain.api.usersettings.fetch;

import android.support.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.api.batch.ApiBatchLoader;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.api.usersettings.jsonmodel.UserSettingsJsonModel;
import velrato.android.common.structure.domain.api.usersettings.request.UserSettingsRequest;
import velrato.android.common.structure.domain.api.usersettings.request.UserSettingsUpdateRequest;
import velrato.android.common.structure.domain.api.usersettings.requestbody.UserSettingsJson;
import velrato.android.common.structure.domain.api.usersettings.response.UserSettingsApiResponse;
import velrato.android.common.structure.domain.api.usersettings.response.UserSettingsParser;
import velrato.android.common.structure.domain.model.usersettings.UserSettings;
import velrato.android.common.structure.domain.model.usersettings.UserSettingsBuilder;
import velrato.android.common.structure.domain.model.usersettings.UserSettingsStore;

import java.io.IOException;

import rx.functions.Func1;
import rx.Single;

public final class UserSettingsFetcher extends ApiBatchLoader {
    public UserProfile dataSource;
    public UserSettingsParser parser;
    public UserSettingsStore userSettingsStore;

    /**
     * The club id is read from prefs when this method is called, not when the Single is
     * subscribed. The emitted value can be null, so subscribers must check it.
     */
    @Nullable
    public final Single<UserSettings> fetchUserSettings() {
        return execute(new UserSettingsRequest(BaseApplication.prefs.getPrimaryClubId())).map(new UserSettingsMapper());
    }

    /**
     * The response is not mapped or checked, so the caller must test the TimestampedResponse for
     * success itself.
     */
    public final Single<TimestampedResponse> updateUserSettings(UserSettings userSettings) {
        UserSettingsJson userSettingsJson = new UserSettingsJson(userSettings);
        long clubId = BaseApplication.prefs.getPrimaryClubId();
        return execute(new UserSettingsUpdateRequest(userSettingsJson, clubId));
    }

    /**
     * Declared as a raw Func1, so call casts its argument; anything other than a
     * TimestampedResponse throws ClassCastException.
     */
    private final class UserSettingsMapper implements Func1 {
        private UserSettingsMapper() {
        }

        @Nullable
        private UserSettings toUserSettings(TimestampedResponse timestampedResponse) {
            // A failed response becomes a null value instead of onError, so the Single still
            // succeeds.
            if (!timestampedResponse.isSuccess()) {
                return null;
            }
            try {
                // LoganSquare throws IOException on malformed JSON, which the catch below handles;
                // only the result member of the wrapper is kept.
                UserSettingsJsonModel userSettingsJsonModel = LoganSquare.parse(timestampedResponse.body, UserSettingsApiResponse.class).result;
                // Only these twelve keys are copied. A field added to the JSON model reaches
                // UserSettings only if a put is added here.
                UserSettingsBuilder builder = new UserSettingsBuilder().put(UserSettings.SettingKey.ADD_NUTRITION_EXERCISE_CALORIES, userSettingsJsonModel.addNutritionExerciseCalories).put(UserSettings.SettingKey.PUSH_SOCIAL_PROFILE_REACTION, userSettingsJsonModel.pushSocialProfileReaction).put(UserSettings.SettingKey.PUSH_SOCIAL_NEW_FOLLOWER, userSettingsJsonModel.pushSocialNewFollower).put(UserSettings.SettingKey.PUSH_SOCIAL_PRIVATE_MESSAGE, userSettingsJsonModel.pushSocialPrivateMessage).put(UserSettings.SettingKey.PUSH_SOCIAL_ACHIEVEMENT, userSettingsJsonModel.pushSocialAchievement).put(UserSettings.SettingKey.PUSH_SOCIAL_COMMENT_AFTER_GROUP_COMMENT, userSettingsJsonModel.pushSocialCommentAfterGroupComment).put(UserSettings.SettingKey.PUSH_SOCIAL_COMMENT_AFTER_BLOG_COMMENT, userSettingsJsonModel.pushSocialCommentAfterBlogComment).put(UserSettings.SettingKey.PUSH_SOCIAL_COMMENT_AFTER_GROUP_MSG, userSettingsJsonModel.pushSocialCommentAfterGroupMsg).put(UserSettings.SettingKey.PUSH_SOCIAL_COMMENT_AFTER_BLOG, userSettingsJsonModel.pushSocialCommentAfterBlog).put(UserSettings.SettingKey.PUSH_SOCIAL_NEW_GROUP_MSG, userSettingsJsonModel.pushSocialNewGroupMsg).put(UserSettings.SettingKey.PUSH_SOCIAL_LIKES, userSettingsJsonModel.pushSocialLikes).put(UserSettings.SettingKey.PUSH_SCHEDULE_EVENT_BOOKING, userSettingsJsonModel.pushScheduleEventBooking);
                return new UserSettings(builder.settings);
            } catch (IOException e) {
                // The parse error is logged and swallowed, so subscribers see null just as they do
                // for a failed response.
                CrashReporter.logException(e);
                return null;
            }
        }

        @Override
        @Nullable
        public final Object call(Object obj) {
            return toUserSettings((TimestampedResponse) obj);
        }
    }
}
