/*
 * Reads and writes ActivityPreview as a JSON object using streaming Jackson calls. parse walks the
 * object key by key and hands each value to parseField, which matches the key and stores the value
 * on a fresh instance; unknown keys are ignored. serialize writes the same keys, writing the ints
 * always and the nullable fields only when they are set.
 */
package velrato.android.common.structure.domain.api.socialupdate.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ActivityPreview$$JsonObjectMapper extends JsonMapper<ActivityPreview> {
  @Override
  public final ActivityPreview parse(JsonParser jsonParser) throws IOException {
    ActivityPreview instance = new ActivityPreview();
    // A parser that has not started yet has no current token. A parser already on an object, as
    // for an array element, stays where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as a null array element, yields null. skipChildren
    // moves past an array value so that the caller's parser sits on its last token.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After an unknown key with an object or array value, this jumps to the matching end so that
      // the next nextToken reads a key. On a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(ActivityPreview instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("act_id".equals(fieldName)) {
      instance.actId = jsonParser.getValueAsInt();
    } else if ("distance".equals(fieldName)) {
      // The null check keeps a JSON null as a Java null, where getValueAsDouble would give 0.0.
      // The int fields have no such check, so a null act_id becomes 0.
      instance.distance = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsDouble() : null;
    } else if ("duration".equals(fieldName)) {
      instance.duration = jsonParser.getValueAsInt();
    } else if ("kcal".equals(fieldName)) {
      instance.kcal = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsDouble() : null;
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("reps".equals(fieldName)) {
      instance.reps = jsonParser.getValueAsString(null);
    } else if ("speed".equals(fieldName)) {
      instance.speed = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsDouble() : null;
    } else if ("steps".equals(fieldName)) {
      instance.steps = jsonParser.getValueAsInt();
    } else if ("thumb".equals(fieldName)) {
      instance.thumb = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("weights".equals(fieldName)) {
      instance.weights = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public final void serialize(ActivityPreview object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("act_id", object.actId);
    // Null values are left out, so parsing this output restores the initializer: a null distance
    // writes no key and reads back as 0.0.
    if (object.distance != null) {
      jsonGenerator.writeNumberField("distance", object.distance);
    }
    jsonGenerator.writeNumberField("duration", object.duration);
    if (object.kcal != null) {
      jsonGenerator.writeNumberField("kcal", object.kcal);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.reps != null) {
      jsonGenerator.writeStringField("reps", object.reps);
    }
    if (object.speed != null) {
      jsonGenerator.writeNumberField("speed", object.speed);
    }
    jsonGenerator.writeNumberField("steps", object.steps);
    if (object.thumb != null) {
      jsonGenerator.writeStringField("thumb", object.thumb);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (object.weights != null) {
      jsonGenerator.writeStringField("weights", object.weights);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
