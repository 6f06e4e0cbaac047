/*
 * Maps the twelve nullable Boolean settings of UserSettingsJsonModel to and from JSON with
 * Jackson's streaming API and no parent mapper. parse checks that the parser sits on an object,
 * then loops over its fields and hands each value to parseField, which matches the key against the
 * twelve settings keys and stores a Boolean. serialize writes back each setting that is non-null,
 * so reading and then writing a model keeps absent settings absent.
 */
package velrato.android.common.structure.domain.api.usersettings.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes UserSettingsJsonModel; written by hand in the shape of the generated mappers.
 */
public final class UserSettingsJsonModel$$JsonObjectMapper extends JsonMapper<UserSettingsJsonModel> {
  @Override
  public final UserSettingsJsonModel parse(JsonParser jsonParser) throws IOException {
    UserSettingsJsonModel instance = new UserSettingsJsonModel();
    // Advancing once when there is no current token lets parse start either on a fresh parser or
    // on one an outer mapper has already placed on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any other non-object value is skipped whole and gives a null model, not an
    // empty one.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop stops at this object's closing brace; each field name is read, the parser moves
    // onto its value, and skipChildren after parseField jumps over a nested object or array so the
    // next token is again a field name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Keys are compared exactly and case-sensitively; a key matching none of the branches is left
   * unread here and its value is skipped by parse, so unknown settings from the server are simply
   * ignored.
   */
  @Override
  public final void parseField(UserSettingsJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // An explicit null keeps the setting null; any other value goes through getValueAsBoolean, so
    // true, a non-zero integer or the string "true" give true and everything else, such as 0 or
    // "yes", gives false. Example: 1 becomes TRUE.
    if ("add_nutrition_exercise_calories".equals(fieldName)) {
      instance.addNutritionExerciseCalories = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean.valueOf(jsonParser.getValueAsBoolean()) : null;
    } else if ("push_schedule_event_booking".equals(fieldName)) {
      instance.pushScheduleEventBooking = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean.valueOf(jsonParser.getValueAsBoolean()) : null;
    } else if ("push_social_achievement".equals(fieldName)) {
      instance.pushSocialAchievement = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean.valueOf(jsonParser.getValueAsBoolean()) : null;
    } else if ("push_social_comment_after_blog".equals(fieldName)) {
      instance.pushSocialCommentAfterBlog = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean.valueOf(jsonParser.getValueAsBoolean()) : null;
    } else if ("push_social_comment_after_blog_comment".equals(fieldName)) {
      instance.pushSocialCommentAfterBlogComment = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean.valueOf(jsonParser.getValueAsBoolean()) : null;
    } else if ("push_social_comment_after_group_comment".equals(fieldName)) {
      instance.pushSocialCommentAfterGroupComment = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean.valueOf(jsonParser.getValueAsBoolean()) : null;
    } else if ("push_social_comment_after_group_msg".equals(fieldName)) {
      instance.pushSocialCommentAfterGroupMsg = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean.valueOf(jsonParser.getValueAsBoolean()) : null;
    } else if ("push_social_likes".equals(fieldName)) {
      instance.pushSocialLikes = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean.valueOf(jsonParser.getValueAsBoolean()) : null;
    } else if ("push_social_new_follower".equals(fieldName)) {
      instance.pushSocialNewFollower = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean.valueOf(jsonParser.getValueAsBoolean()) : null;
    } else if ("push_social_new_group_msg".equals(fieldName)) {
      instance.pushSocialNewGroupMsg = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean.valueOf(jsonParser.getValueAsBoolean()) : null;
    } else if ("push_social_private_message".equals(fieldName)) {
      instance.pushSocialPrivateMessage = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean.valueOf(jsonParser.getValueAsBoolean()) : null;
    } else if ("push_social_profile_reaction".equals(fieldName)) {
      instance.pushSocialProfileReaction = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean.valueOf(jsonParser.getValueAsBoolean()) : null;
    }
  }

  @Override
  public final void serialize(UserSettingsJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Callers pass false when they have opened the object themselves and only want these fields
    // added to it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Only non-null settings are written, and the check must stay before each call because passing
    // the Boolean unboxes it; a missing setting is omitted rather than sent as false.
    if (object.addNutritionExerciseCalories != null) {
      jsonGenerator.writeBooleanField("add_nutrition_exercise_calories", object.addNutritionExerciseCalories);
    }
    if (object.pushScheduleEventBooking != null) {
      jsonGenerator.writeBooleanField("push_schedule_event_booking", object.pushScheduleEventBooking);
    }
    if (object.pushSocialAchievement != null) {
      jsonGenerator.writeBooleanField("push_social_achievement", object.pushSocialAchievement);
    }
    if (object.pushSocialCommentAfterBlog != null) {
      jsonGenerator.writeBooleanField("push_social_comment_after_blog", object.pushSocialCommentAfterBlog);
    }
    if (object.pushSocialCommentAfterBlogComment != null) {
      jsonGenerator.writeBooleanField("push_social_comment_after_blog_comment", object.pushSocialCommentAfterBlogComment);
    }
    if (object.pushSocialCommentAfterGroupComment != null) {
      jsonGenerator.writeBooleanField("push_social_comment_after_group_comment", object.pushSocialCommentAfterGroupComment);
    }
    if (object.pushSocialCommentAfterGroupMsg != null) {
      jsonGenerator.writeBooleanField("push_social_comment_after_group_msg", object.pushSocialCommentAfterGroupMsg);
    }
    if (object.pushSocialLikes != null) {
      jsonGenerator.writeBooleanField("push_social_likes", object.pushSocialLikes);
    }
    if (object.pushSocialNewFollower != null) {
      jsonGenerator.writeBooleanField("push_social_new_follower", object.pushSocialNewFollower);
    }
    if (object.pushSocialNewGroupMsg != null) {
      jsonGenerator.writeBooleanField("push_social_new_group_msg", object.pushSocialNewGroupMsg);
    }
    if (object.pushSocialPrivateMessage != null) {
      jsonGenerator.writeBooleanField("push_social_private_message", object.pushSocialPrivateMessage);
    }
    if (object.pushSocialProfileReaction != null) {
      jsonGenerator.writeBooleanField("push_social_profile_reaction", object.pushSocialProfileReaction);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
