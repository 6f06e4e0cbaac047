/*
 * Reads and writes a ClubCoordinatesJsonModel, which keeps latitude and longitude as strings.
 * parse walks the object's fields, and parseField fills the two known names and ignores the rest.
 */
package velrato.android.common.structure.domain.api.club.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes ClubCoordinatesJsonModel; written by hand in the shape of the generated mappers.
 */
public final class ClubCoordinatesJsonModel$$JsonObjectMapper extends JsonMapper<ClubCoordinatesJsonModel> {
  @Override
  public final ClubCoordinatesJsonModel parse(JsonParser jsonParser) throws IOException {
    ClubCoordinatesJsonModel instance = new ClubCoordinatesJsonModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, for example a JSON null given for coordinates, gives null
    // after it is stepped over.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(ClubCoordinatesJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("latitude".equals(fieldName)) {
      // A numeric value is kept as its text, so latitude 48.5 is stored as "48.5". serialize then
      // writes it as a JSON string, not as a number.
      instance.latitude = jsonParser.getValueAsString((String) null);
    } else if ("longitude".equals(fieldName)) {
      instance.longitude = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public final void serialize(ClubCoordinatesJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Unset coordinates are left out, so a model with both values null is written as {}.
    if (object.latitude != null) {
      jsonGenerator.writeStringField("latitude", object.latitude);
    }
    if (object.longitude != null) {
      jsonGenerator.writeStringField("longitude", object.longitude);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
