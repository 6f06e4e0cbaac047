/*
 * Converts a food definition between JSON and FoodDefinitionJsonModel. parse loops over the object
 * and passes each field to parseField. parseField reads scalars straight off the parser, builds
 * the meals and portions maps through the FoodMealJsonModel and FoodPortionJsonModel mappers,
 * reads nutrients as a map of floats and reads tags as a list of strings. serialize writes the
 * fields back in alphabetical order of their JSON names. It always writes numbers and booleans,
 * and skips null strings and collections.
 */
package velrato.android.common.structure.domain.api.fooddefinition.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.domain.api.foodmeal.jsonmodel.FoodMealJsonModel;
import velrato.android.common.structure.domain.api.foodportion.jsonmodel.FoodPortionJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes FoodDefinitionJsonModel; written by hand in the shape of the generated mappers.
 * The map fields are JSON objects whose keys become the map keys.
 */
public final class FoodDefinitionJsonModel$$JsonObjectMapper extends JsonMapper<FoodDefinitionJsonModel> {
  /**
   * The nested mappers are static, so one lookup serves every parse and serialize call.
   */
  private static final JsonMapper<FoodMealJsonModel> FOOD_MEAL_JSON_MODEL_MAPPER = LoganSquare.mapperFor(FoodMealJsonModel.class);
  private static final JsonMapper<FoodPortionJsonModel> FOOD_PORTION_JSON_MODEL_MAPPER = LoganSquare.mapperFor(FoodPortionJsonModel.class);

  @Override
  public final FoodDefinitionJsonModel parse(JsonParser jsonParser) throws IOException {
    FoodDefinitionJsonModel instance = new FoodDefinitionJsonModel();
    // Moves an unread parser onto its first token, so that the START_OBJECT check below sees the
    // opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, JSON null included, is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips object or array values of unknown field names. After a map or list has been read,
      // the parser stands on its closing token and this call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(FoodDefinitionJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("barcode".equals(fieldName)) {
      // getValueAsString with a null default leaves the string fields null for JSON null, arrays
      // and objects.
      instance.barcode = jsonParser.getValueAsString((String) null);
    } else if ("calories".equals(fieldName)) {
      // getValueAsInt converts the current value to an int and gives 0 for JSON null or for text
      // that is not a number, so a missing calorie count and a zero calorie count look the same.
      instance.calories = jsonParser.getValueAsInt();
    } else if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsString((String) null);
    } else if ("created_timestamp".equals(fieldName)) {
      instance.createdTimestamp = jsonParser.getValueAsInt();
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString((String) null);
    } else if ("edited_timestamp".equals(fieldName)) {
      instance.editedTimestamp = jsonParser.getValueAsInt();
    } else if ("fats".equals(fieldName)) {
      instance.fats = jsonParser.getValueAsInt();
    } else if ("is_custom".equals(fieldName)) {
      // getValueAsBoolean gives false for JSON null, so an absent flag and a false flag cannot be
      // told apart.
      instance.isCustom = jsonParser.getValueAsBoolean();
    } else if ("is_deleted".equals(fieldName)) {
      instance.isDeleted = jsonParser.getValueAsBoolean();
    } else if ("language".equals(fieldName)) {
      instance.language = jsonParser.getValueAsString((String) null);
    } else if ("meals".equals(fieldName)) {
      // The meals object is read as a map: each field name becomes a key and the meal mapper
      // parses its value, so {"k1":{"amount":2}} gives one entry under "k1".
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, FoodMealJsonModel> map = new HashMap<String, FoodMealJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // On a FIELD_NAME token getText returns the key; a key that appears twice keeps only its
          // last value, because HashMap.put replaces the earlier one.
          String key = jsonParser.getText();
          jsonParser.nextToken();
          map.put(key, FOOD_MEAL_JSON_MODEL_MAPPER.parse(jsonParser));
        }
        instance.meals = map;
      } else {
        // Any non-object value, including JSON null, sets the map to null.
        instance.meals = null;
      }
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString((String) null);
    } else if ("nutrients".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, Float> map = new HashMap<String, Float>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key = jsonParser.getText();
          jsonParser.nextToken();
          // JSON null stays a null entry; numbers are read as double and narrowed to float, so
          // 12.5 becomes 12.5f.
          map.put(key, jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Float.valueOf((float) jsonParser.getValueAsDouble()));
        }
        instance.nutrients = map;
      } else {
        instance.nutrients = null;
      }
    } else if ("portions".equals(fieldName)) {
      // Portions follow the same key-to-object pattern as meals, using the portion mapper.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, FoodPortionJsonModel> map = new HashMap<String, FoodPortionJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key = jsonParser.getText();
          jsonParser.nextToken();
          map.put(key, FOOD_PORTION_JSON_MODEL_MAPPER.parse(jsonParser));
        }
        instance.portions = map;
      } else {
        instance.portions = null;
      }
    } else if ("protein".equals(fieldName)) {
      instance.protein = jsonParser.getValueAsInt();
    } else if ("serving_count".equals(fieldName)) {
      instance.servingCount = jsonParser.getValueAsInt();
    } else if ("sort_order".equals(fieldName)) {
      instance.sortOrder = jsonParser.getValueAsInt();
    } else if ("source".equals(fieldName)) {
      instance.source = jsonParser.getValueAsString((String) null);
    } else if ("tags".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Null elements are kept as null; other scalars are read as their text, so the number 3
          // gives "3".
          list.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsString((String) null));
        }
        instance.tags = list;
      } else {
        instance.tags = null;
      }
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public final void serialize(FoodDefinitionJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.barcode != null) {
      jsonGenerator.writeStringField("barcode", object.barcode);
    }
    // Numeric and boolean fields are written unconditionally, unlike the string and collection
    // fields below, which are left out when null.
    jsonGenerator.writeNumberField("calories", object.calories);
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    jsonGenerator.writeNumberField("created_timestamp", object.createdTimestamp);
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    jsonGenerator.writeNumberField("edited_timestamp", object.editedTimestamp);
    jsonGenerator.writeNumberField("fats", object.fats);
    jsonGenerator.writeBooleanField("is_custom", object.isCustom);
    jsonGenerator.writeBooleanField("is_deleted", object.isDeleted);
    if (object.language != null) {
      jsonGenerator.writeStringField("language", object.language);
    }
    if (object.meals != null) {
      jsonGenerator.writeFieldName("meals");
      jsonGenerator.writeStartObject();
      // When the map is the HashMap built by parseField, its entries come out in no fixed order,
      // so they may be written in a different order than they were read.
      for (Map.Entry<String, FoodMealJsonModel> entry : object.meals.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey());
        if (entry.getValue() != null) {
          FOOD_MEAL_JSON_MODEL_MAPPER.serialize(entry.getValue(), jsonGenerator, true);
        } else {
          // A null map value is written as JSON null, so its key survives a round trip.
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.nutrients != null) {
      jsonGenerator.writeFieldName("nutrients");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, Float> entry : object.nutrients.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey());
        if (entry.getValue() != null) {
          // Unboxes the Float and writes it as a JSON number.
          jsonGenerator.writeNumber(entry.getValue());
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
    if (object.portions != null) {
      jsonGenerator.writeFieldName("portions");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, FoodPortionJsonModel> entry : object.portions.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey());
        if (entry.getValue() != null) {
          FOOD_PORTION_JSON_MODEL_MAPPER.serialize(entry.getValue(), jsonGenerator, true);
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
    jsonGenerator.writeNumberField("protein", object.protein);
    jsonGenerator.writeNumberField("serving_count", object.servingCount);
    jsonGenerator.writeNumberField("sort_order", object.sortOrder);
    if (object.source != null) {
      jsonGenerator.writeStringField("source", object.source);
    }
    if (object.tags != null) {
      jsonGenerator.writeFieldName("tags");
      jsonGenerator.writeStartArray();
      // Unlike the map values, null tags are dropped rather than written as null, so ["a",null] is
      // written as ["a"].
      for (String element : object.tags) {
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
