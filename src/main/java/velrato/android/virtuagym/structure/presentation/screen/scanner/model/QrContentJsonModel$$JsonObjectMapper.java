/*
 * Converts between the top-level JSON object of a QR code and QrContentJsonModel. parseField turns
 * the "activities" and "bodymetrics" arrays into lists by handing each element to the mapper for
 * its type. serialize writes each list element back as a complete object through the same mappers.
 * Fields with other names are skipped.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes QrContentJsonModel; written by hand in the shape of the generated mappers.
 */
public final class QrContentJsonModel$$JsonObjectMapper extends JsonMapper<QrContentJsonModel> {
  /**
   * Looked up once from LoganSquare's registry when this class is loaded, and shared by every
   * call.
   */
  private static final JsonMapper<QrCodeContentActivityJsonModel> ACTIVITY_MAPPER = LoganSquare.mapperFor(QrCodeContentActivityJsonModel.class);
  private static final JsonMapper<QrCodeContentBodymetricJsonModel> BODYMETRIC_MAPPER = LoganSquare.mapperFor(QrCodeContentBodymetricJsonModel.class);

  @Override
  public final QrContentJsonModel parse(JsonParser jsonParser) throws IOException {
    QrContentJsonModel instance = new QrContentJsonModel();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(QrContentJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activities".equals(fieldName)) {
      // A value that is not an array, JSON null included, leaves the list null, so callers cannot
      // tell a null list from a missing one.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<QrCodeContentActivityJsonModel> list = new ArrayList<QrCodeContentActivityJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The element mapper starts from the token that is already current, which is the
          // element's first token. It returns with the parser on the element's closing brace, so
          // the next nextToken reaches the following element or END_ARRAY. An element that is not
          // an object adds null, so [5, {...}] gives two entries with null first.
          list.add(ACTIVITY_MAPPER.parse(jsonParser));
        }
        instance.activities = list;
      } else {
        instance.activities = null;
      }
    } else if ("bodymetrics".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<QrCodeContentBodymetricJsonModel> list = new ArrayList<QrCodeContentBodymetricJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(BODYMETRIC_MAPPER.parse(jsonParser));
        }
        instance.bodyMetrics = list;
      } else {
        instance.bodyMetrics = null;
      }
    }
  }

  @Override
  public final void serialize(QrContentJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    final List<QrCodeContentActivityJsonModel> activities = object.activities;
    if (activities != null) {
      jsonGenerator.writeFieldName("activities");
      jsonGenerator.writeStartArray();
      for (QrCodeContentActivityJsonModel element : activities) {
        // true gives each element its own braces, because inside an array there is no enclosing
        // object.
        ACTIVITY_MAPPER.serialize(element, jsonGenerator, true);
      }
      jsonGenerator.writeEndArray();
    }
    final List<QrCodeContentBodymetricJsonModel> bodyMetrics = object.bodyMetrics;
    if (bodyMetrics != null) {
      jsonGenerator.writeFieldName("bodymetrics");
      jsonGenerator.writeStartArray();
      for (QrCodeContentBodymetricJsonModel element : bodyMetrics) {
        BODYMETRIC_MAPPER.serialize(element, jsonGenerator, true);
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
