/*
 * Turns a JSON object into a MemberPermissionsJsonModel and back; the only key read is
 * "permissions", an array of strings. parse loops over the object's keys and passes each value to
 * parseField, which ignores any other key while parse skips its nested value. serialize writes the
 * list back as a string array.
 */
package velrato.android.common.structure.domain.api.memberpermissions.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes MemberPermissionsJsonModel; written by hand in the shape of the generated mappers.
 */
public final class MemberPermissionsJsonModel$$JsonObjectMapper extends JsonMapper<MemberPermissionsJsonModel> {
  @Override
  public final MemberPermissionsJsonModel parse(JsonParser jsonParser) throws IOException {
    MemberPermissionsJsonModel instance = new MemberPermissionsJsonModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any nested value parseField left unread, so the loop's next token is a key or
      // the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(MemberPermissionsJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("permissions".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element stays null in the list; other scalars are turned into their text,
          // so 5 becomes "5" and true becomes "true".
          list.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsString((String) null));
        }
        instance.permissions = list;
      } else {
        // Anything but an array, JSON null included, sets the list to null.
        instance.permissions = null;
      }
    }
  }

  @Override
  public final void serialize(MemberPermissionsJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<String> permissionsList = object.permissions;
    if (permissionsList != null) {
      jsonGenerator.writeFieldName("permissions");
      jsonGenerator.writeStartArray();
      for (String element : permissionsList) {
        // Null entries are left out, so a list read as ["a", null] is written back as ["a"].
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
