/*
 * Converts between JSON objects and QrCodeContentActivityJsonModel using Jackson's streaming
 * parser and generator. parse walks an object's fields and hands each value to parseField, which
 * matches the name and fills the model, using parseIntegers for the two set arrays. serialize
 * writes the fields back in a fixed order, using writeIntegers for the arrays and leaving out
 * whatever is null.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes QrCodeContentActivityJsonModel; written by hand in the shape of the generated
 * mappers. A JSON null leaves a boxed field null.
 */
public final class QrCodeContentActivityJsonModel$$JsonObjectMapper extends JsonMapper<QrCodeContentActivityJsonModel> {
  @Override
  public final QrCodeContentActivityJsonModel parse(JsonParser jsonParser) throws IOException {
    QrCodeContentActivityJsonModel instance = new QrCodeContentActivityJsonModel();
    // A parser that has not been advanced yet has no current token, and one step moves it onto the
    // opening brace. A parser that is already on a token is left there.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, such as a number, a string or JSON null, is skipped and gives null rather
    // than an empty model.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array that parseField left unread, for example an unknown field
      // holding an object, so the next nextToken lands on a field name. After a scalar or a fully
      // read array it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(QrCodeContentActivityJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    final boolean isNull = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL;
    if ("activity_definition_id".equals(fieldName)) {
      instance.activityDefinitionId = isNull ? null : (long) jsonParser.getValueAsLong();
    } else if ("duration".equals(fieldName)) {
      instance.durationInSeconds = isNull ? null : (long) jsonParser.getValueAsLong();
    } else if ("reps".equals(fieldName)) {
      instance.reps = isNull ? null : (int) jsonParser.getValueAsInt();
    } else if ("distance".equals(fieldName)) {
      // The value is read as a double and narrowed to float, so 12.3456789 keeps only about seven
      // significant digits.
      instance.distance = isNull ? null : (float) jsonParser.getValueAsDouble();
    } else if ("distance_unit".equals(fieldName)) {
      instance.distanceUnit = jsonParser.getValueAsString((String) null);
    } else if ("set_reps".equals(fieldName)) {
      instance.setReps = parseIntegers(jsonParser);
    } else if ("set_weights".equals(fieldName)) {
      instance.setWeights = parseIntegers(jsonParser);
    } else if ("set_duration".equals(fieldName)) {
      instance.setDuration = isNull ? null : (int) jsonParser.getValueAsInt();
    } else if ("weight_unit".equals(fieldName)) {
      instance.weightUnit = jsonParser.getValueAsString((String) null);
    }
  }

  private static List<Integer> parseIntegers(JsonParser jsonParser) throws IOException {
    // A value that is not an array, JSON null included, gives null, so "set_reps": 5 does not
    // become [5].
    if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
      return null;
    }
    ArrayList<Integer> list = new ArrayList<Integer>();
    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
      // Null elements are kept in place, so [10, null, 8] reads as three entries with null in the
      // middle.
      Integer value = null;
      if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) {
        value = (int) jsonParser.getValueAsInt();
      }
      list.add(value);
    }
    return list;
  }

  @Override
  public final void serialize(QrCodeContentActivityJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the fields go into an object the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.activityDefinitionId != null) {
      jsonGenerator.writeNumberField("activity_definition_id", object.activityDefinitionId);
    }
    if (object.durationInSeconds != null) {
      jsonGenerator.writeNumberField("duration", object.durationInSeconds);
    }
    if (object.reps != null) {
      jsonGenerator.writeNumberField("reps", object.reps);
    }
    if (object.distance != null) {
      jsonGenerator.writeNumberField("distance", object.distance);
    }
    if (object.distanceUnit != null) {
      jsonGenerator.writeStringField("distance_unit", object.distanceUnit);
    }
    writeIntegers(jsonGenerator, "set_reps", object.setReps);
    writeIntegers(jsonGenerator, "set_weights", object.setWeights);
    if (object.setDuration != null) {
      jsonGenerator.writeNumberField("set_duration", object.setDuration);
    }
    if (object.weightUnit != null) {
      jsonGenerator.writeStringField("weight_unit", object.weightUnit);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  private static void writeIntegers(JsonGenerator jsonGenerator, String name, List<Integer> values) throws IOException {
    // A null list writes no field, while an empty list writes []; null elements go out as JSON
    // null.
    if (values == null) {
      return;
    }
    jsonGenerator.writeFieldName(name);
    jsonGenerator.writeStartArray();
    for (Integer element : values) {
      if (element != null) {
        jsonGenerator.writeNumber(element);
      } else {
        jsonGenerator.writeNull();
      }
    }
    jsonGenerator.writeEndArray();
  }
}
