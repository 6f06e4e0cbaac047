/*
 * Converts between JSON objects and HeartRateJsonModel, where parse loops over one object's fields
 * and delegates each to parseField, and serialize writes both numbers unconditionally.
 */
package velrato.android.common.structure.domain.api.activityheartratesession.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes HeartRateJsonModel; written by hand in the shape of the generated mappers.
 */
public final class HeartRateJsonModel$$JsonObjectMapper extends JsonMapper<HeartRateJsonModel> {
  @Override
  public final HeartRateJsonModel parse(JsonParser jsonParser) throws IOException {
    HeartRateJsonModel instance = new HeartRateJsonModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as null, gives a null model; the caller must expect that.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes any unread nested value so the next nextToken lands on a field name or the
      // closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(HeartRateJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("offset".equals(fieldName)) {
      // A value that cannot be read as an int, for example a JSON null or non-numeric text,
      // becomes 0 rather than failing.
      instance.offset = jsonParser.getValueAsInt();
    } else if ("seconds".equals(fieldName)) {
      instance.seconds = jsonParser.getValueAsLong();
    }
  }

  @Override
  public final void serialize(HeartRateJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both fields are primitives, so a model that was never filled still writes offset 0 and
    // seconds 0.
    jsonGenerator.writeNumberField("offset", object.offset);
    jsonGenerator.writeNumberField("seconds", object.seconds);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
