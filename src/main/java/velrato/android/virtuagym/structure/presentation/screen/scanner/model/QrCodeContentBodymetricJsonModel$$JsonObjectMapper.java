/*
 * Converts between JSON objects and QrCodeContentBodymetricJsonModel. parse steps through an
 * object's fields, parseField fills id, value and unit and ignores any other name, and serialize
 * writes the three back, leaving out id and unit when they are null.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes QrCodeContentBodymetricJsonModel; written by hand in the shape of the generated
 * mappers.
 */
public final class QrCodeContentBodymetricJsonModel$$JsonObjectMapper extends JsonMapper<QrCodeContentBodymetricJsonModel> {
  @Override
  public final QrCodeContentBodymetricJsonModel parse(JsonParser jsonParser) throws IOException {
    QrCodeContentBodymetricJsonModel instance = new QrCodeContentBodymetricJsonModel();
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
      // Steps over a nested object or array left unread, such as one under an unknown name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(QrCodeContentBodymetricJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString((String) null);
    } else if ("value".equals(fieldName)) {
      // value is a primitive float, so JSON null reads as 0 through getValueAsDouble, and an
      // object without a value field also leaves 0.
      instance.value = (float) jsonParser.getValueAsDouble();
    } else if ("unit".equals(fieldName)) {
      instance.unit = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public final void serialize(QrCodeContentBodymetricJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    // value is always written, so a metric parsed without one goes out as 0.
    jsonGenerator.writeNumberField("value", object.value);
    if (object.unit != null) {
      jsonGenerator.writeStringField("unit", object.unit);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
