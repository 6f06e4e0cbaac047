/*
 * Converts one JSON object to a UserCompactJsonModel and back. parse moves through the object's
 * keys, parseField copies the five known keys and ignores others, and serialize writes them back
 * in alphabetical order. Other mappers obtain this one through LoganSquare.mapperFor to read list
 * elements.
 */
package velrato.android.common.structure.domain.api.usercompact.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes UserCompactJsonModel; written by hand in the shape of the generated mappers.
 */
public final class UserCompactJsonModel$$JsonObjectMapper extends JsonMapper<UserCompactJsonModel> {
  @Override
  public final UserCompactJsonModel parse(JsonParser jsonParser) throws IOException {
    UserCompactJsonModel instance = new UserCompactJsonModel();
    // A parser that has not started is moved onto its first token; a parser already on
    // START_OBJECT is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, for example a JSON null list entry, gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested value under an unknown key so that the loop stays on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(UserCompactJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("is_following".equals(fieldName)) {
      // Jackson's boolean coercion gives false for a JSON null; numbers are true when non-zero.
      instance.isFollowing = jsonParser.getValueAsBoolean();
    } else if ("is_pro".equals(fieldName)) {
      instance.isPro = jsonParser.getValueAsBoolean();
    } else if ("user_avatar".equals(fieldName)) {
      // With a null default, a JSON null gives null, a number or boolean gives its text, and an
      // object or array gives null.
      instance.userAvatar = jsonParser.getValueAsString((String) null);
    } else if ("user_displayname".equals(fieldName)) {
      instance.userDisplayname = jsonParser.getValueAsString((String) null);
    } else if ("user_id".equals(fieldName)) {
      // A JSON null or a non-numeric string gives 0.
      instance.userId = jsonParser.getValueAsInt();
    }
  }

  @Override
  public final void serialize(UserCompactJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeBooleanField("is_following", object.isFollowing);
    jsonGenerator.writeBooleanField("is_pro", object.isPro);
    // Null strings are omitted rather than written as JSON null, so reading them back leaves them
    // null.
    if (object.userAvatar != null) {
      jsonGenerator.writeStringField("user_avatar", object.userAvatar);
    }
    if (object.userDisplayname != null) {
      jsonGenerator.writeStringField("user_displayname", object.userDisplayname);
    }
    jsonGenerator.writeNumberField("user_id", object.userId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
