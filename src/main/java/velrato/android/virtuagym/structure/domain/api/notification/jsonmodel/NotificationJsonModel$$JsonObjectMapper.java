/*
 * Converts NotificationJsonModel to and from JSON. parse steps through the keys of one object and
 * lets parseField store each known key in its field with Jackson's typed accessors. Unknown keys
 * are ignored. serialize always writes the three booleans and the timestamp, and writes the four
 * strings only when they are not null.
 */
package velrato.android.virtuagym.structure.domain.api.notification.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes NotificationJsonModel; written by hand in the shape of the generated mappers.
 */
public final class NotificationJsonModel$$JsonObjectMapper extends JsonMapper<NotificationJsonModel> {
  @Override
  public final NotificationJsonModel parse(JsonParser jsonParser) throws IOException {
    NotificationJsonModel instance = new NotificationJsonModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top level that is not an object, for example a null entry inside the notifications array,
    // returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This jumps past any nested object or array under a key that parseField did not consume, so
      // the next token read is a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(NotificationJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("clicked".equals(fieldName)) {
      // getValueAsBoolean turns JSON null into false and a number into false only when it is 0, so
      // "clicked": 1 reads as true.
      instance.clicked = jsonParser.getValueAsBoolean();
    } else if ("deeplink".equals(fieldName)) {
      instance.deeplink = jsonParser.getValueAsString((String) null);
    } else if ("deleted".equals(fieldName)) {
      instance.deleted = jsonParser.getValueAsBoolean();
    } else if ("notification_image".equals(fieldName)) {
      instance.notificationImage = jsonParser.getValueAsString((String) null);
    } else if ("notification_text".equals(fieldName)) {
      instance.notificationText = jsonParser.getValueAsString((String) null);
    } else if ("push_notification_guid".equals(fieldName)) {
      instance.pushNotificationGuid = jsonParser.getValueAsString((String) null);
    } else if ("timestamp".equals(fieldName)) {
      // JSON null or a missing key leaves the primitive at 0.
      instance.timestamp = jsonParser.getValueAsLong();
    } else if ("viewed".equals(fieldName)) {
      instance.viewed = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public final void serialize(NotificationJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Booleans and the timestamp have no null state and are always written, so a notification
    // parsed without "clicked" is written back with "clicked": false.
    jsonGenerator.writeBooleanField("clicked", object.clicked);
    // String fields that are null are left out instead of being written as JSON null.
    if (object.deeplink != null) {
      jsonGenerator.writeStringField("deeplink", object.deeplink);
    }
    jsonGenerator.writeBooleanField("deleted", object.deleted);
    if (object.notificationImage != null) {
      jsonGenerator.writeStringField("notification_image", object.notificationImage);
    }
    if (object.notificationText != null) {
      jsonGenerator.writeStringField("notification_text", object.notificationText);
    }
    if (object.pushNotificationGuid != null) {
      jsonGenerator.writeStringField("push_notification_guid", object.pushNotificationGuid);
    }
    jsonGenerator.writeNumberField("timestamp", object.timestamp);
    jsonGenerator.writeBooleanField("viewed", object.viewed);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
