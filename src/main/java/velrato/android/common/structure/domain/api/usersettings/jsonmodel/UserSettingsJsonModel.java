/*
 * Holds the user's synced settings as twelve Boolean fields, each bound to one snake_case key by
 * its annotation; the hand-written mapper beside it reads and writes exactly these keys.
 */
package velrato.android.common.structure.domain.api.usersettings.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The user's settings; a setting the server leaves out stays null.
 */
@JsonObject
public class UserSettingsJsonModel {
    /**
     * Boxed rather than boolean so an unset setting (null) is told apart from a false one;
     * unboxing without a null check would throw.
     */
    @JsonField(name = "add_nutrition_exercise_calories")
    public Boolean addNutritionExerciseCalories;

    @JsonField(name = "push_social_profile_reaction")
    public Boolean pushSocialProfileReaction;

    @JsonField(name = "push_social_new_follower")
    public Boolean pushSocialNewFollower;

    @JsonField(name = "push_social_private_message")
    public Boolean pushSocialPrivateMessage;

    @JsonField(name = "push_social_achievement")
    public Boolean pushSocialAchievement;

    @JsonField(name = "push_social_comment_after_group_comment")
    public Boolean pushSocialCommentAfterGroupComment;

    @JsonField(name = "push_social_comment_after_blog_comment")
    public Boolean pushSocialCommentAfterBlogComment;

    @JsonField(name = "push_social_comment_after_group_msg")
    public Boolean pushSocialCommentAfterGroupMsg;

    @JsonField(name = "push_social_comment_after_blog")
    public Boolean pushSocialCommentAfterBlog;

    @JsonField(name = "push_social_new_group_msg")
    public Boolean pushSocialNewGroupMsg;

    @JsonField(name = "push_social_likes")
    public Boolean pushSocialLikes;

    /**
     * Field order here need not match the mapper, which finds each field by its key.
     */
    @JsonField(name = "push_schedule_event_booking")
    public Boolean pushScheduleEventBooking;
}
