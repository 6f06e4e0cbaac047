/*
 * Converts between JSON objects and ActivityDefinitionJsonModel with Jackson's streaming parser
 * and generator. parse steps through one object and passes each key and value to parseField.
 * parseField tests the key against a chain of string comparisons and stores the value in the
 * matching field. serialize writes the fields back. Scalars, nullable boxed numbers and six string
 * or integer lists each follow their own pattern, and each pattern treats null differently, as
 * noted at each place.
 */
package velrato.android.common.structure.domain.api.activitydefinition.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes ActivityDefinitionJsonModel; written by hand in the shape of the generated mappers.
 */
public final class ActivityDefinitionJsonModel$$JsonObjectMapper extends JsonMapper<ActivityDefinitionJsonModel> {
  @Override
  public final ActivityDefinitionJsonModel parse(JsonParser jsonParser) throws IOException {
    ActivityDefinitionJsonModel instance = new ActivityDefinitionJsonModel();
    // A newly created parser has no current token, so the first one is read. Otherwise parsing
    // starts at the current token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as JSON null or an array, gives null rather than an empty
    // model. skipChildren passes over an array so the next read starts after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, steps to its value and lets parseField read it, until the
    // closing brace of the object.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField reads a list, the current token is END_ARRAY and skipChildren does
      // nothing. For a nested object or array under an unknown key, it skips the whole value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(ActivityDefinitionJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys that match no branch are ignored, and a key that appears twice keeps its last value.
    // String fields use a null default, so a JSON null leaves them null.
    if ("category".equals(fieldName)) {
      instance.category = jsonParser.getValueAsString((String) null);
    } else if ("club_id".equals(fieldName)) {
      // The VALUE_NULL test keeps JSON null apart from 0: "club_id": null gives null and
      // "club_id": 12 gives 12L. Primitive fields such as defaultReps have no such test and read
      // JSON null as 0.
      instance.clubId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
    } else if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsString((String) null);
    } else if ("default_reps".equals(fieldName)) {
      instance.defaultReps = jsonParser.getValueAsInt();
    } else if ("deleted".equals(fieldName)) {
      instance.deleted = jsonParser.getValueAsInt();
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString((String) null);
    } else if ("difficulty".equals(fieldName)) {
      instance.difficulty = jsonParser.getValueAsInt();
    } else if ("durations".equals(fieldName)) {
      // A list is built only when the value is an array. JSON null or any scalar sets the field to
      // null, and an object value is then skipped by parse.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Integer> list = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Null elements are kept in place, so [30, null, 45] is stored as [30, null, 45] and
          // list positions match the JSON.
          list.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.getValueAsInt()));
        }
        instance.durations = list;
      } else {
        instance.durations = null;
      }
    } else if ("equipment".equals(fieldName)) {
      instance.equipment = jsonParser.getValueAsString((String) null);
    } else if ("equipment_keys".equals(fieldName)) {
      // String lists follow the same rules as the integer lists, and a number element is read as
      // its text.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsString((String) null));
        }
        instance.equipmentKeys = list;
      } else {
        instance.equipmentKeys = null;
      }
    } else if ("hidden".equals(fieldName)) {
      // getValueAsBoolean reads true and false directly, treats a nonzero integer as true, and
      // gives false for JSON null.
      instance.hidden = jsonParser.getValueAsBoolean();
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString((String) null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("image".equals(fieldName)) {
      instance.image = jsonParser.getValueAsString((String) null);
    } else if ("muscle_groups".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsString((String) null));
        }
        instance.muscleGroups = list;
      } else {
        instance.muscleGroups = null;
      }
    } else if ("intro_video_url".equals(fieldName)) {
      instance.introVideoUrl = jsonParser.getValueAsString((String) null);
    } else if ("locked".equals(fieldName)) {
      instance.locked = jsonParser.getValueAsBoolean();
    } else if ("max_value".equals(fieldName)) {
      // The value is read as a double and narrowed to float, so a JSON 0.1 is stored as the
      // nearest float. JSON null stays null here, unlike met below, which reads null as 0.
      instance.maxValue = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Float.valueOf((float) jsonParser.getValueAsDouble()) : null;
    } else if ("met".equals(fieldName)) {
      instance.met = (float) jsonParser.getValueAsDouble();
    } else if ("min_value".equals(fieldName)) {
      instance.minValue = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Float.valueOf((float) jsonParser.getValueAsDouble()) : null;
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString((String) null);
    } else if ("notes".equals(fieldName)) {
      instance.notes = jsonParser.getValueAsString((String) null);
    } else if ("order".equals(fieldName)) {
      instance.order = jsonParser.getValueAsInt();
    } else if ("pro".equals(fieldName)) {
      instance.pro = jsonParser.getValueAsBoolean();
    } else if ("published".equals(fieldName)) {
      instance.published = jsonParser.getValueAsBoolean();
    } else if ("reps".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Integer> list = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.getValueAsInt()));
        }
        instance.reps = list;
      } else {
        instance.reps = null;
      }
    } else if ("requires_equipment".equals(fieldName)) {
      instance.requiresEquipment = jsonParser.getValueAsBoolean();
    } else if ("sets".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Integer> list = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.getValueAsInt()));
        }
        instance.sets = list;
      } else {
        instance.sets = null;
      }
    } else if ("subtitle".equals(fieldName)) {
      instance.subtitle = jsonParser.getValueAsString((String) null);
    } else if ("supports_playback".equals(fieldName)) {
      instance.supportsPlayback = jsonParser.getValueAsBoolean();
    } else if ("tags".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsString((String) null));
        }
        instance.tags = list;
      } else {
        instance.tags = null;
      }
    } else if ("time_based".equals(fieldName)) {
      instance.timeBased = jsonParser.getValueAsBoolean();
    } else if ("timestamp_edit".equals(fieldName)) {
      // Like club_id, a JSON null gives null instead of 0.
      instance.timestampEdit = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString((String) null);
    } else if ("track_distance".equals(fieldName)) {
      instance.trackDistance = jsonParser.getValueAsBoolean();
    } else if ("track_heart_rate".equals(fieldName)) {
      instance.trackHeartRate = jsonParser.getValueAsBoolean();
    } else if ("trainer".equals(fieldName)) {
      // trainer is read as an int and trainerOnly as a boolean, so the two keys expect different
      // JSON types.
      instance.trainer = jsonParser.getValueAsInt();
    } else if ("trainer_only".equals(fieldName)) {
      instance.trainerOnly = jsonParser.getValueAsBoolean();
    } else if ("type".equals(fieldName)) {
      // type is an int here, unlike the string type of the achievement definitions.
      instance.type = jsonParser.getValueAsInt();
    } else if ("secondary_muscle_groups".equals(fieldName)) {
      // Read with the same string-list steps as muscle_groups and tags.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsString((String) null));
        }
        instance.secondaryMuscleGroups = list;
      } else {
        instance.secondaryMuscleGroups = null;
      }
    }
  }

  @Override
  public final void serialize(ActivityDefinitionJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the fields go into an object the caller has already started and
    // must close.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Strings and boxed numbers are written only when they are non-null, so a field read from JSON
    // null is left out rather than written as null. Primitive numbers and booleans are always
    // written.
    if (object.category != null) {
      jsonGenerator.writeStringField("category", object.category);
    }
    if (object.clubId != null) {
      // The Long is unboxed for writeNumberField, and the null check above keeps that from
      // throwing.
      jsonGenerator.writeNumberField("club_id", object.clubId);
    }
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    jsonGenerator.writeNumberField("default_reps", object.defaultReps);
    jsonGenerator.writeNumberField("deleted", object.deleted);
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    jsonGenerator.writeNumberField("difficulty", object.difficulty);
    // A null list leaves the key out, while an empty list is written as [].
    List<Integer> durationsList = object.durations;
    if (durationsList != null) {
      jsonGenerator.writeFieldName("durations");
      jsonGenerator.writeStartArray();
      for (Integer element : durationsList) {
        // Null elements are dropped, so a parsed [30, null, 45] is written as [30,45] and the
        // later elements move down one position.
        if (element != null) {
          jsonGenerator.writeNumber(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.equipment != null) {
      jsonGenerator.writeStringField("equipment", object.equipment);
    }
    List<String> equipmentKeysList = object.equipmentKeys;
    if (equipmentKeysList != null) {
      jsonGenerator.writeFieldName("equipment_keys");
      jsonGenerator.writeStartArray();
      for (String element : equipmentKeysList) {
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Booleans are always written, false included.
    jsonGenerator.writeBooleanField("hidden", object.hidden);
    if (object.icon != null) {
      jsonGenerator.writeStringField("icon", object.icon);
    }
    jsonGenerator.writeNumberField("id", object.id);
    if (object.image != null) {
      jsonGenerator.writeStringField("image", object.image);
    }
    List<String> muscleGroupsList = object.muscleGroups;
    if (muscleGroupsList != null) {
      jsonGenerator.writeFieldName("muscle_groups");
      jsonGenerator.writeStartArray();
      for (String element : muscleGroupsList) {
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.introVideoUrl != null) {
      jsonGenerator.writeStringField("intro_video_url", object.introVideoUrl);
    }
    jsonGenerator.writeBooleanField("locked", object.locked);
    // maxValue and minValue are written only when set, while met below is always written, 0
    // included.
    if (object.maxValue != null) {
      jsonGenerator.writeNumberField("max_value", object.maxValue);
    }
    jsonGenerator.writeNumberField("met", object.met);
    if (object.minValue != null) {
      jsonGenerator.writeNumberField("min_value", object.minValue);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.notes != null) {
      jsonGenerator.writeStringField("notes", object.notes);
    }
    jsonGenerator.writeNumberField("order", object.order);
    jsonGenerator.writeBooleanField("pro", object.pro);
    jsonGenerator.writeBooleanField("published", object.published);
    List<Integer> repsList = object.reps;
    if (repsList != null) {
      jsonGenerator.writeFieldName("reps");
      jsonGenerator.writeStartArray();
      for (Integer element : repsList) {
        if (element != null) {
          jsonGenerator.writeNumber(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeBooleanField("requires_equipment", object.requiresEquipment);
    List<Integer> setsList = object.sets;
    if (setsList != null) {
      jsonGenerator.writeFieldName("sets");
      jsonGenerator.writeStartArray();
      for (Integer element : setsList) {
        if (element != null) {
          jsonGenerator.writeNumber(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.subtitle != null) {
      jsonGenerator.writeStringField("subtitle", object.subtitle);
    }
    jsonGenerator.writeBooleanField("supports_playback", object.supportsPlayback);
    List<String> tagsList = object.tags;
    if (tagsList != null) {
      jsonGenerator.writeFieldName("tags");
      jsonGenerator.writeStartArray();
      for (String element : tagsList) {
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeBooleanField("time_based", object.timeBased);
    // Like club_id, timestamp_edit is written only when it is non-null.
    if (object.timestampEdit != null) {
      jsonGenerator.writeNumberField("timestamp_edit", object.timestampEdit);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    jsonGenerator.writeBooleanField("track_distance", object.trackDistance);
    jsonGenerator.writeBooleanField("track_heart_rate", object.trackHeartRate);
    jsonGenerator.writeNumberField("trainer", object.trainer);
    jsonGenerator.writeBooleanField("trainer_only", object.trainerOnly);
    jsonGenerator.writeNumberField("type", object.type);
    // The keys are written in a different order from the one parseField tests them in. Reading
    // does not depend on that order, since parseField matches by name.
    List<String> secondaryMuscleGroupsList = object.secondaryMuscleGroups;
    if (secondaryMuscleGroupsList != null) {
      jsonGenerator.writeFieldName("secondary_muscle_groups");
      jsonGenerator.writeStartArray();
      for (String element : secondaryMuscleGroupsList) {
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Closes the object only when this call opened it.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
