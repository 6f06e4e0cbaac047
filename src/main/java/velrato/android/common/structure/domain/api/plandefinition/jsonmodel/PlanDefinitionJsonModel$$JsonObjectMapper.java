/*
 * Converts plan definitions between their Java model and JSON, using Jackson's streaming parser
 * and generator inside a LoganSquare mapper. parse walks the object's keys and passes each value
 * to parseField, which fills the model field that matches that key and ignores any unknown key.
 * serialize writes the fields in a fixed order and leaves out reference fields that are null. The
 * nested activity objects inside act_days go through the ActivityJsonModel mapper, which is looked
 * up once and shared by both directions.
 */
package velrato.android.common.structure.domain.api.plandefinition.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.domain.api.activity.jsonmodel.ActivityJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PlanDefinitionJsonModel$$JsonObjectMapper extends JsonMapper<PlanDefinitionJsonModel> {
    /**
     * Looked up once when the class loads, then reused for every activity that is parsed or
     * written.
     */
    private static final JsonMapper<ActivityJsonModel> ACTIVITY_JSON_OBJECT_MAPPER =
        LoganSquare.mapperFor(ActivityJsonModel.class);

    @Override
    public final PlanDefinitionJsonModel parse(JsonParser jsonParser) throws IOException {
        PlanDefinitionJsonModel planDefinitionJsonModel = new PlanDefinitionJsonModel();
        // A fresh parser has no current token yet, so it is advanced once. A parser that a parent
        // mapper has already placed on the object's start is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value that is not an object, such as JSON null or a number, yields null rather than
        // an empty model. skipChildren moves past the value's contents when it is an array.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass lands on a FIELD_NAME token and then steps onto its value. The skipChildren
        // afterwards jumps over any object or array value that parseField did not consume, such as
        // one under an unknown key. After an array that parseField did read, the current token is
        // END_ARRAY, so skipChildren does nothing.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(planDefinitionJsonModel, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return planDefinitionJsonModel;
    }

    @Override
    public final void parseField(PlanDefinitionJsonModel planDefinitionJsonModel, String fieldName, JsonParser jsonParser)
        throws IOException {
        // act_days is an array of days, and each day is an array of activity objects. For example,
        // [[{…},{…}],null] gives two entries: a list of two activities, then null.
        if ("act_days".equals(fieldName)) {
            // A non-array value, such as JSON null, clears the field instead of leaving it as it
            // was.
            if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
                planDefinitionJsonModel.actDays = null;
                return;
            }
            ArrayList actDays = new ArrayList();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                ArrayList dayActivities;
                if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                    dayActivities = new ArrayList();
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        dayActivities.add(ACTIVITY_JSON_OBJECT_MAPPER.parse(jsonParser));
                    }
                } else {
                    // An entry that is not an array is kept as a null day, so the day positions
                    // are preserved.
                    dayActivities = null;
                }
                actDays.add(dayActivities);
            }
            planDefinitionJsonModel.actDays = actDays;
        } else if ("club_id".equals(fieldName)) {
            Long clubId;
            // club_id is the only boxed number, so JSON null stays null. The primitive fields
            // below get Jackson's default of 0 for null or non-numeric values.
            if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) {
                clubId = Long.valueOf(jsonParser.getValueAsLong());
            } else {
                clubId = null;
            }
            planDefinitionJsonModel.clubId = clubId;
        } else if ("days_per_week".equals(fieldName)) {
            planDefinitionJsonModel.daysPerWeek = jsonParser.getValueAsInt();
        } else if ("deleted".equals(fieldName)) {
            planDefinitionJsonModel.deleted = jsonParser.getValueAsInt();
        } else if ("description".equals(fieldName)) {
            // The null default means a JSON null or non-scalar value gives a null string, not an
            // empty one.
            planDefinitionJsonModel.description = jsonParser.getValueAsString((String) null);
        } else if ("difficulty".equals(fieldName)) {
            planDefinitionJsonModel.difficulty = jsonParser.getValueAsInt();
        } else if ("duration".equals(fieldName)) {
            planDefinitionJsonModel.duration = jsonParser.getValueAsInt();
        } else if ("equipment".equals(fieldName)) {
            planDefinitionJsonModel.equipment = jsonParser.getValueAsString((String) null);
        } else if ("equipment_keys".equals(fieldName)) {
            // Each element is turned into a string, so a number such as 5 becomes "5" and a JSON
            // null becomes a null entry.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList equipmentKeys = new ArrayList();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    equipmentKeys.add(jsonParser.getValueAsString((String) null));
                }
                planDefinitionJsonModel.equipmentKeys = equipmentKeys;
                return;
            }
            planDefinitionJsonModel.equipmentKeys = null;
        } else if ("goal".equals(fieldName)) {
            planDefinitionJsonModel.goal = jsonParser.getValueAsInt();
        } else if ("id".equals(fieldName)) {
            planDefinitionJsonModel.id = jsonParser.getValueAsLong();
        } else if ("is_custom".equals(fieldName)) {
            planDefinitionJsonModel.isCustom = jsonParser.getValueAsInt();
        } else if ("is_public".equals(fieldName)) {
            planDefinitionJsonModel.isPublic = jsonParser.getValueAsInt();
        } else if ("name".equals(fieldName)) {
            planDefinitionJsonModel.name = jsonParser.getValueAsString((String) null);
        } else if ("order".equals(fieldName)) {
            planDefinitionJsonModel.order = jsonParser.getValueAsInt();
        } else if ("pro".equals(fieldName)) {
            planDefinitionJsonModel.pro = jsonParser.getValueAsInt();
        } else if ("reg_only".equals(fieldName)) {
            planDefinitionJsonModel.regOnly = jsonParser.getValueAsInt();
        } else if ("repeat_nr".equals(fieldName)) {
            planDefinitionJsonModel.repeatNr = jsonParser.getValueAsInt();
        } else if ("thumb".equals(fieldName)) {
            planDefinitionJsonModel.thumb = jsonParser.getValueAsString((String) null);
        } else if ("timestamp_edit".equals(fieldName)) {
            planDefinitionJsonModel.timestampEdit = jsonParser.getValueAsInt();
        }
    }

    @Override
    public final void serialize(PlanDefinitionJsonModel planDefinitionJsonModel, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Pass false when the caller has already opened the enclosing object and only wants these
        // fields written into it.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<List<ActivityJsonModel>> actDays = planDefinitionJsonModel.actDays;
        if (actDays != null) {
            jsonGenerator.writeFieldName("act_days");
            jsonGenerator.writeStartArray();
            // Null day lists are skipped rather than written as null. For example, [[a], null,
            // [b]] is written as [[a],[b]], so later days move down one position.
            for (List<ActivityJsonModel> dayActivities : actDays) {
                if (dayActivities != null) {
                    if (dayActivities != null) {
                        jsonGenerator.writeStartArray();
                        for (ActivityJsonModel activityJsonModel : dayActivities) {
                            if (activityJsonModel != null) {
                                // true makes each activity carry its own braces inside the day
                                // array.
                                ACTIVITY_JSON_OBJECT_MAPPER.serialize(activityJsonModel, jsonGenerator, true);
                            }
                        }
                        jsonGenerator.writeEndArray();
                    }
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Null reference fields are left out entirely rather than written as JSON null. Primitive
        // fields are always written, so a default model still emits zeros.
        if (planDefinitionJsonModel.clubId != null) {
            jsonGenerator.writeNumberField("club_id", planDefinitionJsonModel.clubId.longValue());
        }
        jsonGenerator.writeNumberField("days_per_week", planDefinitionJsonModel.daysPerWeek);
        jsonGenerator.writeNumberField("deleted", planDefinitionJsonModel.deleted);
        if (planDefinitionJsonModel.description != null) {
            jsonGenerator.writeStringField("description", planDefinitionJsonModel.description);
        }
        jsonGenerator.writeNumberField("difficulty", planDefinitionJsonModel.difficulty);
        jsonGenerator.writeNumberField("duration", planDefinitionJsonModel.duration);
        if (planDefinitionJsonModel.equipment != null) {
            jsonGenerator.writeStringField("equipment", planDefinitionJsonModel.equipment);
        }
        List<String> equipmentKeys = planDefinitionJsonModel.equipmentKeys;
        if (equipmentKeys != null) {
            jsonGenerator.writeFieldName("equipment_keys");
            jsonGenerator.writeStartArray();
            for (String equipmentKey : equipmentKeys) {
                // Null keys are dropped, so the written array can be shorter than the list.
                if (equipmentKey != null) {
                    jsonGenerator.writeString(equipmentKey);
                }
            }
            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeNumberField("goal", planDefinitionJsonModel.goal);
        jsonGenerator.writeNumberField("id", planDefinitionJsonModel.id);
        jsonGenerator.writeNumberField("is_custom", planDefinitionJsonModel.isCustom);
        jsonGenerator.writeNumberField("is_public", planDefinitionJsonModel.isPublic);
        if (planDefinitionJsonModel.name != null) {
            jsonGenerator.writeStringField("name", planDefinitionJsonModel.name);
        }
        jsonGenerator.writeNumberField("order", planDefinitionJsonModel.order);
        jsonGenerator.writeNumberField("pro", planDefinitionJsonModel.pro);
        jsonGenerator.writeNumberField("reg_only", planDefinitionJsonModel.regOnly);
        jsonGenerator.writeNumberField("repeat_nr", planDefinitionJsonModel.repeatNr);
        if (planDefinitionJsonModel.thumb != null) {
            jsonGenerator.writeStringField("thumb", planDefinitionJsonModel.thumb);
        }
        jsonGenerator.writeNumberField("timestamp_edit", planDefinitionJsonModel.timestampEdit);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
