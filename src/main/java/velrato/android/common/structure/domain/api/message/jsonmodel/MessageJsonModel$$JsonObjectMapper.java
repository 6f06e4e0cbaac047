/*
 * Converts a MessageJsonModel to and from JSON with Jackson's streaming parser and generator, in
 * the shape LoganSquare's JsonMapper expects. parse walks the tokens of one JSON object and hands
 * each field name, with the parser already on its value, to parseField. parseField copies the keys
 * it recognises into the matching model fields and ignores the rest. serialize writes the same
 * keys back, leaving out string fields that are null.
 */
package velrato.android.common.structure.domain.api.message.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MessageJsonModel$$JsonObjectMapper extends JsonMapper<MessageJsonModel> {

  @Override
  public final MessageJsonModel parse(JsonParser jsonParser) throws IOException {
    MessageJsonModel instance = new MessageJsonModel();
    // A fresh parser has no current token yet, so it is advanced once; a parser already positioned
    // inside a stream is used as is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array or a bare number, is skipped whole and gives
    // null rather than a half-filled model.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // The parser is moved from the field name onto its value before parseField reads it; the
      // skipChildren call after it consumes any nested object or array value, so the next
      // nextToken lands on the next field name.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(MessageJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys match exactly and case-sensitively, and an unknown key leaves the instance unchanged;
    // getValueAsString(null) yields null for a JSON null value.
    if ("image".equals(fieldName)) {
      instance.image = jsonParser.getValueAsString(null);
    } else if ("message".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString(null);
    } else if ("message_id".equals(fieldName)) {
      // getValueAsInt falls back to 0 for values it cannot convert, so a null or non-numeric
      // message_id becomes 0.
      instance.messageId = jsonParser.getValueAsInt();
    } else if ("nr_comments".equals(fieldName)) {
      instance.nrComments = jsonParser.getValueAsInt();
    } else if ("nr_likes".equals(fieldName)) {
      instance.nrLikes = jsonParser.getValueAsInt();
    } else if ("timestamp".equals(fieldName)) {
      instance.timestamp = jsonParser.getValueAsInt();
    } else if ("user_avatar".equals(fieldName)) {
      instance.userAvatar = jsonParser.getValueAsString(null);
    } else if ("user_displayname".equals(fieldName)) {
      instance.userDisplayName = jsonParser.getValueAsString(null);
    } else if ("user_id".equals(fieldName)) {
      instance.userId = jsonParser.getValueAsInt();
    } else if ("user_liked".equals(fieldName)) {
      instance.userLiked = jsonParser.getValueAsInt();
    } else if ("video_url".equals(fieldName)) {
      instance.videoUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public final void serialize(MessageJsonModel object, JsonGenerator jsonGen, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGen.writeStartObject();
    }
    // Null strings are omitted, but the int fields are always written, so after a round trip a
    // missing numeric key comes back as 0.
    if (object.image != null) {
      jsonGen.writeStringField("image", object.image);
    }
    if (object.message != null) {
      jsonGen.writeStringField("message", object.message);
    }
    jsonGen.writeNumberField("message_id", object.messageId);
    jsonGen.writeNumberField("nr_comments", object.nrComments);
    jsonGen.writeNumberField("nr_likes", object.nrLikes);
    jsonGen.writeNumberField("timestamp", object.timestamp);
    if (object.userAvatar != null) {
      jsonGen.writeStringField("user_avatar", object.userAvatar);
    }
    if (object.userDisplayName != null) {
      jsonGen.writeStringField("user_displayname", object.userDisplayName);
    }
    jsonGen.writeNumberField("user_id", object.userId);
    jsonGen.writeNumberField("user_liked", object.userLiked);
    if (object.videoUrl != null) {
      jsonGen.writeStringField("video_url", object.videoUrl);
    }
    if (writeStartAndEnd) {
      jsonGen.writeEndObject();
    }
  }
}
