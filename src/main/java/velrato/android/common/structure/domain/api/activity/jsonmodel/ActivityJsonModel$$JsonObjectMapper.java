/*
 * Converts ActivityJsonModel to and from JSON with the Jackson streaming API, as a LoganSquare
 * JsonMapper. parse checks that the input is an object and then walks its fields. For each field
 * it moves onto the value and hands the key to parseField, which matches the snake_case name and
 * stores the converted value. serialize writes the same keys in the same order. It always writes
 * primitive fields and writes nullable fields and lists only when they are non-null.
 */
package velrato.android.common.structure.domain.api.activity.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ActivityJsonModel$$JsonObjectMapper extends JsonMapper<ActivityJsonModel> {

  @Override
  public final ActivityJsonModel parse(JsonParser jsonParser) throws IOException {
    ActivityJsonModel instance = new ActivityJsonModel();
    // When parsing starts at the top of a stream no token has been read yet, so it advances to the
    // first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object input, such as a JSON null or an array, is skipped and gives null rather than
    // a half-filled model.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // At the start of each pass the current token is a field name; the next token read is its
    // value, which is what parseField expects.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value is an object or array under a key that parseField does not know, this skips
      // to its closing token so the loop resumes at the next field. Scalars and arrays that were
      // already read to END_ARRAY are left as they are.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(ActivityJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Jackson's getValueAsInt, getValueAsLong and getValueAsDouble return 0 for a JSON null or an
    // unconvertible value, so primitive fields such as act_id read "act_id": null as 0.
    if ("act_id".equals(fieldName)) {
      instance.actId = jsonParser.getValueAsInt();
    } else if ("act_inst_id".equals(fieldName)) {
      instance.actInstId = jsonParser.getValueAsLong();
    } else if ("deleted".equals(fieldName)) {
      instance.deleted = jsonParser.getValueAsInt();
    } else if ("distance".equals(fieldName)) {
      instance.distance = (float) jsonParser.getValueAsDouble();
    } else if ("done".equals(fieldName)) {
      instance.done = jsonParser.getValueAsInt();
    } else if ("duration".equals(fieldName)) {
      instance.duration = jsonParser.getValueAsLong();
    } else if ("external_activity_id".equals(fieldName)) {
      // For a JSON null the given default of null is returned, so the string stays null.
      instance.externalActivityId = jsonParser.getValueAsString((String) null);
    } else if ("external_origin".equals(fieldName)) {
      instance.externalOrigin = jsonParser.getValueAsString((String) null);
    } else if ("kcal".equals(fieldName)) {
      // Nullable numbers test for VALUE_NULL first so that a JSON null stays null instead of
      // becoming 0; for example "kcal": null gives null and "kcal": 250 gives 250.
      instance.kcal = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (int) jsonParser.getValueAsInt() : null;
    } else if ("note".equals(fieldName)) {
      instance.note = jsonParser.getValueAsString((String) null);
    } else if ("order".equals(fieldName)) {
      instance.order = jsonParser.getValueAsInt();
    } else if ("plan_id".equals(fieldName)) {
      instance.planId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (long) jsonParser.getValueAsLong() : null;
    } else if ("plan_inst_id".equals(fieldName)) {
      instance.planInstId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (long) jsonParser.getValueAsLong() : null;
    } else if ("reps".equals(fieldName)) {
      // A non-array value, including JSON null, sets the list to null. Inside an array each null
      // element is kept as null so positions still line up per set, so [10, null, 8] gives a
      // three-element list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> list = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Integer value = null;
          if(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) {
            value = (int) jsonParser.getValueAsInt();
          }
          list.add(value);
        }
        instance.reps = list;
      } else {
        instance.reps = null;
      }
    } else if ("rest_after_exercise".equals(fieldName)) {
      instance.restAfterExercise = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (int) jsonParser.getValueAsInt() : null;
    } else if ("rest_period".equals(fieldName)) {
      instance.restPeriod = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (int) jsonParser.getValueAsInt() : null;
    } else if ("rest_sets".equals(fieldName)) {
      // Same array handling as reps: a non-array gives null and null elements are kept.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> list = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Integer value = null;
          if(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) {
            value = (int) jsonParser.getValueAsInt();
          }
          list.add(value);
        }
        instance.restSets = list;
      } else {
        instance.restSets = null;
      }
    } else if ("speed".equals(fieldName)) {
      instance.speed = (float) jsonParser.getValueAsDouble();
    } else if ("steps".equals(fieldName)) {
      instance.steps = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (int) jsonParser.getValueAsInt() : null;
    } else if ("strength_duration".equals(fieldName)) {
      instance.strengthDuration = jsonParser.getValueAsInt();
    } else if ("superset_with_next_act".equals(fieldName)) {
      // Jackson's getValueAsBoolean returns false for a JSON null or for a value it cannot
      // convert.
      instance.supersetWithNextAct = jsonParser.getValueAsBoolean();
    } else if ("time_based".equals(fieldName)) {
      instance.timeBased = jsonParser.getValueAsBoolean();
    } else if ("time_reps".equals(fieldName)) {
      // Same array handling as reps.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> list = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Integer value = null;
          if(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) {
            value = (int) jsonParser.getValueAsInt();
          }
          list.add(value);
        }
        instance.timeReps = list;
      } else {
        instance.timeReps = null;
      }
    } else if ("timestamp".equals(fieldName)) {
      // Unlike timestamp, timestamp_edit below is primitive, so a JSON null there becomes 0.
      instance.timestamp = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (long) jsonParser.getValueAsLong() : null;
    } else if ("timestamp_edit".equals(fieldName)) {
      instance.timestampEdit = jsonParser.getValueAsLong();
    } else if ("user_id".equals(fieldName)) {
      instance.userId = jsonParser.getValueAsInt();
    } else if ("weights".equals(fieldName)) {
      // Each element is read as a double and narrowed to float; null elements are kept as null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Float> list = new ArrayList<Float>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Float value = null;
          if(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) {
            value = new Float((float) jsonParser.getValueAsDouble());
          }
          list.add(value);
        }
        instance.weights = list;
      } else {
        instance.weights = null;
      }
    }
  }

  @Override
  public final void serialize(ActivityJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, only the fields are written, so the caller must open and
    // close the enclosing object itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Primitive fields are written on every call, whatever their value.
    jsonGenerator.writeNumberField("act_id", object.actId);
    jsonGenerator.writeNumberField("act_inst_id", object.actInstId);
    jsonGenerator.writeNumberField("deleted", object.deleted);
    jsonGenerator.writeNumberField("distance", object.distance);
    jsonGenerator.writeNumberField("done", object.done);
    jsonGenerator.writeNumberField("duration", object.duration);
    // Null strings and boxed numbers are left out rather than written as JSON null, so on a later
    // parse the key is absent and the field keeps whatever value a new ActivityJsonModel starts
    // with.
    if (object.externalActivityId != null) {
      jsonGenerator.writeStringField("external_activity_id", object.externalActivityId);
    }
    if (object.externalOrigin != null) {
      jsonGenerator.writeStringField("external_origin", object.externalOrigin);
    }
    if (object.kcal != null) {
      jsonGenerator.writeNumberField("kcal", object.kcal.intValue());
    }
    if (object.note != null) {
      jsonGenerator.writeStringField("note", object.note);
    }
    jsonGenerator.writeNumberField("order", object.order);
    if (object.planId != null) {
      jsonGenerator.writeNumberField("plan_id", object.planId.longValue());
    }
    if (object.planInstId != null) {
      jsonGenerator.writeNumberField("plan_inst_id", object.planInstId.longValue());
    }
    // A null list leaves out the whole key, while an empty list is written as [].
    List<Integer> reps = object.reps;
    if (reps != null) {
      jsonGenerator.writeFieldName("reps");
      jsonGenerator.writeStartArray();
      for (Integer value : reps) {
        // Null elements are written as null, so positions still line up per set. For example,
        // [10, null, 8] is written as [10, null, 8].
        if (value != null) {
          jsonGenerator.writeNumber(value.intValue());
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.restAfterExercise != null) {
      jsonGenerator.writeNumberField("rest_after_exercise", object.restAfterExercise.intValue());
    }
    if (object.restPeriod != null) {
      jsonGenerator.writeNumberField("rest_period", object.restPeriod.intValue());
    }
    // Same list handling as reps.
    List<Integer> restSets = object.restSets;
    if (restSets != null) {
      jsonGenerator.writeFieldName("rest_sets");
      jsonGenerator.writeStartArray();
      for (Integer value : restSets) {
        if (value != null) {
          jsonGenerator.writeNumber(value.intValue());
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("speed", object.speed);
    if (object.steps != null) {
      jsonGenerator.writeNumberField("steps", object.steps.intValue());
    }
    jsonGenerator.writeNumberField("strength_duration", object.strengthDuration);
    jsonGenerator.writeBooleanField("superset_with_next_act", object.supersetWithNextAct);
    jsonGenerator.writeBooleanField("time_based", object.timeBased);
    List<Integer> timeReps = object.timeReps;
    if (timeReps != null) {
      jsonGenerator.writeFieldName("time_reps");
      jsonGenerator.writeStartArray();
      for (Integer value : timeReps) {
        if (value != null) {
          jsonGenerator.writeNumber(value.intValue());
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.timestamp != null) {
      jsonGenerator.writeNumberField("timestamp", object.timestamp.longValue());
    }
    jsonGenerator.writeNumberField("timestamp_edit", object.timestampEdit);
    jsonGenerator.writeNumberField("user_id", object.userId);
    // Same list handling as reps, with elements written as floats.
    List<Float> weights = object.weights;
    if (weights != null) {
      jsonGenerator.writeFieldName("weights");
      jsonGenerator.writeStartArray();
      for (Float value : weights) {
        if (value != null) {
          jsonGenerator.writeNumber(value.floatValue());
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
