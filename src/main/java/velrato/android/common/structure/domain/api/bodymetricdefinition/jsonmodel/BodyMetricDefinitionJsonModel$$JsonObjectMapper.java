/*
 * Converts one JSON object into a BodyMetricDefinitionJsonModel and back, matching each JSON name
 * to a field. parse walks the object's fields and hands each one to parseField, which fills the
 * matching field. serialize writes the fields back under the same names: the numeric ones always,
 * the strings only when they are set.
 */
package velrato.android.common.structure.domain.api.bodymetricdefinition.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes BodyMetricDefinitionJsonModel; written by hand in the shape of the generated mappers.
 */
public final class BodyMetricDefinitionJsonModel$$JsonObjectMapper extends JsonMapper<BodyMetricDefinitionJsonModel> {
  @Override
  public final BodyMetricDefinitionJsonModel parse(JsonParser jsonParser) throws IOException {
    BodyMetricDefinitionJsonModel instance = new BodyMetricDefinitionJsonModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null or an array, gives null. skipChildren
    // steps over an array or object so the caller's parser ends after this value.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField leaves the parser on the value it read. For an unknown field holding an object
      // or array, this skips to its end so the next nextToken lands on the next field name. For a
      // scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(BodyMetricDefinitionJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names not listed are ignored. Conversion is lenient: an order sent as "12" gives 12, and a
    // JSON null or non-numeric text gives 0.
    if ("deleted".equals(fieldName)) {
      instance.deleted = jsonParser.getValueAsInt();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("max_value".equals(fieldName)) {
      // The value is read as a double and narrowed to float, so digits beyond float precision are
      // lost.
      instance.maxValue = (float) jsonParser.getValueAsDouble();
    } else if ("min_value".equals(fieldName)) {
      instance.minValue = (float) jsonParser.getValueAsDouble();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString((String) null);
    } else if ("order".equals(fieldName)) {
      instance.order = jsonParser.getValueAsInt();
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString((String) null);
    } else if ("unit".equals(fieldName)) {
      instance.unit = jsonParser.getValueAsString((String) null);
    } else if ("unit_type".equals(fieldName)) {
      instance.unitType = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public final void serialize(BodyMetricDefinitionJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // deleted, id, both bounds and order have no null check, so a model that was never filled in
    // still sends them with its default values.
    jsonGenerator.writeNumberField("deleted", object.deleted);
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeNumberField("max_value", object.maxValue);
    jsonGenerator.writeNumberField("min_value", object.minValue);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    jsonGenerator.writeNumberField("order", object.order);
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (object.unit != null) {
      jsonGenerator.writeStringField("unit", object.unit);
    }
    if (object.unitType != null) {
      jsonGenerator.writeStringField("unit_type", object.unitType);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
