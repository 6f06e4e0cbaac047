/*
 * Converts one user profile JSON object to UserProfileJsonModel and back. parse steps through the
 * object's keys and hands each value to parseField, which matches every key against a fixed name
 * and fills the matching field; unmatched keys are ignored. serialize writes the fields back under
 * those same keys, omitting each nullable String or Long that is null, so a parse, serialize,
 * parse round trip keeps those values unchanged. The five nullable Long fields keep JSON null
 * apart from zero, while the int and boolean fields coerce null to 0 or false.
 */
package velrato.android.common.structure.domain.api.userprofile.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes UserProfileJsonModel; written by hand in the shape of the generated mappers.
 */
public final class UserProfileJsonModel$$JsonObjectMapper extends JsonMapper<UserProfileJsonModel> {
  @Override
  public final UserProfileJsonModel parse(JsonParser jsonParser) throws IOException {
    UserProfileJsonModel instance = new UserProfileJsonModel();
    // A parser that has not been advanced is moved onto the first token; if it is already on
    // START_OBJECT, nothing changes.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input yields null after its value has been skipped, so a caller reading a list
    // stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      // Each pass starts on a field name and moves to its value before handling it.
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array under an unknown key; for the scalar fields read here it
      // has no effect.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(UserProfileJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("fitness_points".equals(fieldName)) {
      // Checking for VALUE_NULL first keeps the field null for a JSON null; otherwise
      // getValueAsLong coerces the value, so "42" gives 42 and a non-numeric string gives 0.
      instance.activityCount = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
    } else if ("age".equals(fieldName)) {
      // A JSON null or a non-numeric string gives 0 here, because int fields cannot hold null.
      instance.age = jsonParser.getValueAsInt();
    } else if ("city".equals(fieldName)) {
      // With a null default, a JSON null or an object or array value gives null, while a number
      // gives its text, for example 12 becomes "12".
      instance.city = jsonParser.getValueAsString((String) null);
    } else if ("coach".equals(fieldName)) {
      instance.coach = jsonParser.getValueAsInt();
    } else if ("country_code".equals(fieldName)) {
      instance.countryCode = jsonParser.getValueAsString((String) null);
    } else if ("cover_image_id".equals(fieldName)) {
      instance.coverImageId = jsonParser.getValueAsString((String) null);
    } else if ("total_kcal".equals(fieldName)) {
      instance.followersCount = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
    } else if ("total_min".equals(fieldName)) {
      instance.followingCount = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
    } else if ("gender".equals(fieldName)) {
      instance.gender = jsonParser.getValueAsString((String) null);
    } else if ("is_active".equals(fieldName)) {
      // Boolean coercion: a JSON null gives false, and a number is true when non-zero.
      instance.isActive = jsonParser.getValueAsBoolean();
    } else if ("is_liked".equals(fieldName)) {
      instance.liked = jsonParser.getValueAsBoolean();
    } else if ("is_following".equals(fieldName)) {
      instance.isFollowing = jsonParser.getValueAsBoolean();
    } else if ("is_new".equals(fieldName)) {
      instance.isNew = jsonParser.getValueAsBoolean();
    } else if ("likes_count".equals(fieldName)) {
      instance.numberOfLikes = jsonParser.getValueAsInt();
    } else if ("pro".equals(fieldName)) {
      instance.pro = jsonParser.getValueAsBoolean();
    } else if ("user_avatar".equals(fieldName)) {
      instance.userAvatar = jsonParser.getValueAsString((String) null);
    } else if ("user_displayname".equals(fieldName)) {
      instance.userDisplayname = jsonParser.getValueAsString((String) null);
    } else if ("user_id".equals(fieldName)) {
      instance.userId = jsonParser.getValueAsInt();
    } else if ("total_km".equals(fieldName)) {
      instance.workoutCount = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
    }
  }

  @Override
  public final void serialize(UserProfileJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // false lets a caller place these fields inside an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null Long and String fields are left out instead of being written as JSON null, so parsing
    // the output leaves them null.
    if (object.activityCount != null) {
      jsonGenerator.writeNumberField("fitness_points", object.activityCount);
    }
    // Primitive fields are always written, including zero and false values.
    jsonGenerator.writeNumberField("age", object.age);
    if (object.city != null) {
      jsonGenerator.writeStringField("city", object.city);
    }
    jsonGenerator.writeNumberField("coach", object.coach);
    if (object.countryCode != null) {
      jsonGenerator.writeStringField("country_code", object.countryCode);
    }
    if (object.coverImageId != null) {
      jsonGenerator.writeStringField("cover_image_id", object.coverImageId);
    }
    if (object.followersCount != null) {
      jsonGenerator.writeNumberField("total_kcal", object.followersCount);
    }
    if (object.followingCount != null) {
      jsonGenerator.writeNumberField("total_min", object.followingCount);
    }
    if (object.gender != null) {
      jsonGenerator.writeStringField("gender", object.gender);
    }
    jsonGenerator.writeBooleanField("is_active", object.isActive);
    jsonGenerator.writeBooleanField("is_following", object.isFollowing);
    jsonGenerator.writeBooleanField("is_liked", object.liked);
    jsonGenerator.writeBooleanField("is_new", object.isNew);
    jsonGenerator.writeNumberField("likes_count", object.numberOfLikes);
    jsonGenerator.writeBooleanField("pro", object.pro);
    if (object.userAvatar != null) {
      jsonGenerator.writeStringField("user_avatar", object.userAvatar);
    }
    if (object.userDisplayname != null) {
      jsonGenerator.writeStringField("user_displayname", object.userDisplayname);
    }
    jsonGenerator.writeNumberField("user_id", object.userId);
    if (object.workoutCount != null) {
      jsonGenerator.writeNumberField("total_km", object.workoutCount);
    }
    // Closes the object only when this call opened it.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
