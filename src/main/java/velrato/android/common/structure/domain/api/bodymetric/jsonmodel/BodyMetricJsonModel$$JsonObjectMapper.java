/*
 * Converts between JSON objects and BodyMetricJsonModel. parse steps through one object and routes
 * each key to parseField; serialize writes every numeric field always and the type and unit
 * strings only when they are non-null.
 */
package velrato.android.common.structure.domain.api.bodymetric.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes BodyMetricJsonModel; written by hand in the shape of the generated mappers.
 */
public final class BodyMetricJsonModel$$JsonObjectMapper extends JsonMapper<BodyMetricJsonModel> {
  @Override
  public final BodyMetricJsonModel parse(JsonParser jsonParser) throws IOException {
    BodyMetricJsonModel instance = new BodyMetricJsonModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input returns null, so a list built from these results can contain null
      // entries.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values parseField did not read, keeping the loop on field boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(BodyMetricJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("manual".equals(fieldName)) {
      instance.manual = jsonParser.getValueAsInt();
    } else if ("server_id".equals(fieldName)) {
      // Ints and longs read this way turn a JSON null or non-numeric text into 0 instead of
      // throwing.
      instance.serverId = jsonParser.getValueAsInt();
    } else if ("sync_state".equals(fieldName)) {
      instance.syncState = jsonParser.getValueAsInt();
    } else if ("timestamp".equals(fieldName)) {
      instance.timestamp = jsonParser.getValueAsLong();
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString((String) null);
    } else if ("unit".equals(fieldName)) {
      instance.unit = jsonParser.getValueAsString((String) null);
    } else if ("user_id".equals(fieldName)) {
      instance.userId = jsonParser.getValueAsInt();
    } else if ("value".equals(fieldName)) {
      // Read as a double and narrowed to float: 72.5 survives exactly, while a value with more
      // digits than a float holds is rounded.
      instance.value = (float) jsonParser.getValueAsDouble();
    }
  }

  @Override
  public final void serialize(BodyMetricJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("manual", object.manual);
    jsonGenerator.writeNumberField("server_id", object.serverId);
    jsonGenerator.writeNumberField("sync_state", object.syncState);
    jsonGenerator.writeNumberField("timestamp", object.timestamp);
    // A null type or unit is omitted, so reparsing the output leaves those fields null as before.
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (object.unit != null) {
      jsonGenerator.writeStringField("unit", object.unit);
    }
    jsonGenerator.writeNumberField("user_id", object.userId);
    // Written from the float, so a rounded value is what goes back out.
    jsonGenerator.writeNumberField("value", object.value);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
