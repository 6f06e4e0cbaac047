/*
 * Converts FoodPlanJsonModel to and from JSON with a streaming Jackson parser and generator. parse
 * checks for an opening object, then reads fields one at a time. It hands each field name and
 * value to parseField, which sets the matching model field. serialize writes the same snake_case
 * keys, so a model written here can be read back by parse.
 */
package velrato.android.common.structure.domain.api.foodplan.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FoodPlanJsonModel$$JsonObjectMapper extends JsonMapper<FoodPlanJsonModel> {
  @Override
  public FoodPlanJsonModel parse(JsonParser jsonParser) throws IOException {
    FoodPlanJsonModel instance = new FoodPlanJsonModel();
    // A new parser has no current token yet, so it is advanced once onto the first token.
    if (jsonParser.getCurrentToken() == null){
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null or an array, is skipped whole and gives
    // null instead of a model.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name; nextToken moves onto its value, and skipChildren
    // afterwards jumps past any nested object or array. Without that jump, the next nextToken
    // would land inside the value, not on the next field name. Unknown keys match no branch in
    // parseField and are just skipped.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FoodPlanJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("active_type".equals(fieldName)) {
      instance.activeType = jsonParser.getIntValue();
    } else if ("calories".equals(fieldName)) {
      instance.calories = jsonParser.getIntValue();
    } else if ("carbs".equals(fieldName)) {
      // For the Integer fields, a JSON null stays null instead of becoming 0, so a later serialize
      // leaves that key out.
      instance.carbs = jsonParser.getCurrentToken()!=JsonToken.VALUE_NULL? (Integer)jsonParser.getIntValue() : null;
    } else if ("daily_need".equals(fieldName)) {
      instance.dailyNeed = jsonParser.getIntValue();
    } else if ("diet_id".equals(fieldName)) {
      // getValueAsString gives the text of any scalar, so a numeric diet_id of 5 becomes the
      // string "5", while JSON null gives null.
      instance.dietId = jsonParser.getValueAsString(null);
    } else if ("end_date".equals(fieldName)) {
      instance.endDate = jsonParser.getIntValue();
    } else if ("fats".equals(fieldName)) {
      instance.fats = jsonParser.getCurrentToken()!=JsonToken.VALUE_NULL? (Integer)jsonParser.getIntValue() : null;
    } else if ("id".equals(fieldName)) {
      // id is the only field read as a long.
      instance.id = jsonParser.getLongValue();
    } else if ("pref_weight".equals(fieldName)) {
      instance.prefWeight = jsonParser.getIntValue();
    } else if ("protein".equals(fieldName)) {
      instance.protein = jsonParser.getCurrentToken()!=JsonToken.VALUE_NULL? (Integer)jsonParser.getIntValue() : null;
    } else if ("sleeptime".equals(fieldName)) {
      instance.sleeptime = jsonParser.getIntValue();
    } else if ("start_date".equals(fieldName)) {
      instance.startDate = jsonParser.getIntValue();
    } else if ("timestamp_created".equals(fieldName)) {
      instance.timestampCreated = jsonParser.getIntValue();
    } else if ("timestamp_edit".equals(fieldName)) {
      instance.timestampEdit = jsonParser.getIntValue();
    } else if ("work_type".equals(fieldName)) {
      instance.workType = jsonParser.getIntValue();
    } else if ("workdays".equals(fieldName)) {
      instance.workdays = jsonParser.getIntValue();
    } else if ("workhours".equals(fieldName)) {
      instance.workhours = jsonParser.getIntValue();
    }
  }

  @Override
  public void serialize(FoodPlanJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, only the fields are written, so the caller must open and close
    // the enclosing object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("active_type", object.activeType);
    jsonGenerator.writeNumberField("calories", object.calories);
    // Null Integer and String fields are left out, not written as null, so parse sees the key as
    // absent and keeps null.
    if (object.carbs != null) {
      jsonGenerator.writeNumberField("carbs", object.carbs);
    }
    jsonGenerator.writeNumberField("daily_need", object.dailyNeed);
    if (object.dietId != null) {
      jsonGenerator.writeStringField("diet_id", object.dietId);
    }
    jsonGenerator.writeNumberField("end_date", object.endDate);
    if (object.fats != null) {
      jsonGenerator.writeNumberField("fats", object.fats);
    }
    // id is always written, even when the parsed JSON had no id and it stayed 0.
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeNumberField("pref_weight", object.prefWeight);
    if (object.protein != null) {
      jsonGenerator.writeNumberField("protein", object.protein);
    }
    jsonGenerator.writeNumberField("sleeptime", object.sleeptime);
    jsonGenerator.writeNumberField("start_date", object.startDate);
    jsonGenerator.writeNumberField("timestamp_created", object.timestampCreated);
    jsonGenerator.writeNumberField("timestamp_edit", object.timestampEdit);
    jsonGenerator.writeNumberField("work_type", object.workType);
    jsonGenerator.writeNumberField("workdays", object.workdays);
    jsonGenerator.writeNumberField("workhours", object.workhours);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
