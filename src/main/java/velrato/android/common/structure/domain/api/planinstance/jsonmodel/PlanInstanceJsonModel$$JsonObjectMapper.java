/*
 * Converts one JSON object to a PlanInstanceJsonModel and back. parse walks the object's keys and
 * hands each value to parseField, which copies the known keys into fields and ignores the rest.
 * serialize writes the same keys in alphabetical order and leaves out plan_id and plan_inst_id
 * when they are null. Other mappers obtain this class through LoganSquare.mapperFor, which is how
 * the plan instance response mapper reads each element of its result array.
 */
package velrato.android.common.structure.domain.api.planinstance.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes PlanInstanceJsonModel; written by hand in the shape of the generated mappers.
 */
public final class PlanInstanceJsonModel$$JsonObjectMapper extends JsonMapper<PlanInstanceJsonModel> {
  @Override
  public final PlanInstanceJsonModel parse(JsonParser jsonParser) throws IOException {
    PlanInstanceJsonModel instance = new PlanInstanceJsonModel();
    // A new parser has no current token yet, so one step moves it onto the opening brace; a caller
    // that is already positioned on START_OBJECT skips this step.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as a JSON null inside a list, makes parse return null.
    // skipChildren consumes an array or object value, so the caller's stream stays aligned on the
    // next token.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token and then steps onto that field's value before
    // dispatching it.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array that parseField did not read, so an unknown key such as
      // {"extra":{"a":1}} cannot throw the loop off; for scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(PlanInstanceJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("deleted".equals(fieldName)) {
      instance.deleted = jsonParser.getValueAsBoolean();
    } else if ("end".equals(fieldName)) {
      // Primitive fields use Jackson's coercion, so a JSON null or an unparsable string becomes 0.
      instance.end = jsonParser.getValueAsLong();
    } else if ("plan_id".equals(fieldName)) {
      // A JSON null keeps the id null instead of 0. Any other value goes through getValueAsLong,
      // so the string "12" gives 12 and a non-numeric string gives 0.
      instance.planDefinitionId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
    } else if ("plan_inst_id".equals(fieldName)) {
      instance.planInstId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
    } else if ("start".equals(fieldName)) {
      instance.start = jsonParser.getValueAsLong();
    } else if ("user_id".equals(fieldName)) {
      instance.userId = jsonParser.getValueAsInt();
    }
  }

  @Override
  public final void serialize(PlanInstanceJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // false lets a caller embed these fields inside an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeBooleanField("deleted", object.deleted);
    jsonGenerator.writeNumberField("end", object.end);
    // Null ids are omitted rather than written as JSON null, so parsing the output leaves them
    // null again.
    if (object.planDefinitionId != null) {
      jsonGenerator.writeNumberField("plan_id", object.planDefinitionId);
    }
    if (object.planInstId != null) {
      jsonGenerator.writeNumberField("plan_inst_id", object.planInstId);
    }
    jsonGenerator.writeNumberField("start", object.start);
    jsonGenerator.writeNumberField("user_id", object.userId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
