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

/**
 * Maps PlanDefinitionJsonModel to and from JSON one named field at a time. Field names not listed
 * in parseField are ignored when parsing.
 */
public final class PlanDefinitionJsonModel$$JsonObjectMapper extends JsonMapper<PlanDefinitionJsonModel> {
    /**
     * One activity mapper is shared by all instances and used for every nested activity in
     * act_days.
     */
    private static final JsonMapper<ActivityJsonModel> ACTIVITY_JSON_OBJECT_MAPPER =
        LoganSquare.mapperFor(ActivityJsonModel.class);

    @Override
    public final PlanDefinitionJsonModel parse(JsonParser jsonParser) throws IOException {
        PlanDefinitionJsonModel planDefinitionJsonModel = new PlanDefinitionJsonModel();
        if (jsonParser.c() == null) {
            jsonParser.a();
        }
        // Input that is not a JSON object gives null rather than a partly filled model.
        if (jsonParser.c() != JsonToken.START_OBJECT) {
            jsonParser.b();
            return null;
        }
        // Each field name is handed to parseField with its value. The loop stops at the object's
        // closing brace.
        while (jsonParser.a() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.d();
            jsonParser.a();
            parseField(planDefinitionJsonModel, fieldName, jsonParser);
            jsonParser.b();
        }
        return planDefinitionJsonModel;
    }

    @Override
    public final void parseField(PlanDefinitionJsonModel planDefinitionJsonModel, String fieldName, JsonParser jsonParser)
        throws IOException {
        // act_days is an array of days, each an array of activities. A non-array value sets the
        // field to null. A day that is not an array is stored as a null entry, so later days keep
        // their index. For example, [[a, b], null, [c]] gives three entries with the middle one
        // null.
        if ("act_days".equals(fieldName)) {
            if (jsonParser.c() != JsonToken.START_ARRAY) {
                planDefinitionJsonModel.actDays = null;
                return;
            }
            ArrayList actDays = new ArrayList();
            while (jsonParser.a() != JsonToken.END_ARRAY) {
                ArrayList dayActivities;
                if (jsonParser.c() == JsonToken.START_ARRAY) {
                    dayActivities = new ArrayList();
                    while (jsonParser.a() != JsonToken.END_ARRAY) {
                        dayActivities.add(ACTIVITY_JSON_OBJECT_MAPPER.parse(jsonParser));
                    }
                } else {
                    dayActivities = null;
                }
                actDays.add(dayActivities);
            }
            planDefinitionJsonModel.actDays = actDays;
        } else if ("club_id".equals(fieldName)) {
            // club_id accepts JSON null and stores it as a null Long. The other numeric fields
            // have no null case here.
            Long clubId;
            if (jsonParser.c() != JsonToken.VALUE_NULL) {
                clubId = Long.valueOf(jsonParser.l());
            } else {
                clubId = null;
            }
            planDefinitionJsonModel.clubId = clubId;
        } else if ("days_per_week".equals(fieldName)) {
            planDefinitionJsonModel.daysPerWeek = jsonParser.k();
        } else if ("deleted".equals(fieldName)) {
            planDefinitionJsonModel.deleted = jsonParser.k();
        } else if ("description".equals(fieldName)) {
            planDefinitionJsonModel.description = jsonParser.a((String) null);
        } else if ("difficulty".equals(fieldName)) {
            planDefinitionJsonModel.difficulty = jsonParser.k();
        } else if ("duration".equals(fieldName)) {
            planDefinitionJsonModel.duration = jsonParser.k();
        } else if ("equipment".equals(fieldName)) {
            planDefinitionJsonModel.equipment = jsonParser.a((String) null);
        } else if ("equipment_keys".equals(fieldName)) {
            // A non-array equipment_keys value sets the field to null instead of an empty list.
            if (jsonParser.c() == JsonToken.START_ARRAY) {
                ArrayList equipmentKeys = new ArrayList();
                while (jsonParser.a() != JsonToken.END_ARRAY) {
                    equipmentKeys.add(jsonParser.a((String) null));
                }
                planDefinitionJsonModel.equipmentKeys = equipmentKeys;
                return;
            }
            planDefinitionJsonModel.equipmentKeys = null;
        } else if ("goal".equals(fieldName)) {
            planDefinitionJsonModel.goal = jsonParser.k();
        } else if ("id".equals(fieldName)) {
            planDefinitionJsonModel.id = jsonParser.l();
        } else if ("is_custom".equals(fieldName)) {
            planDefinitionJsonModel.isCustom = jsonParser.k();
        } else if ("is_public".equals(fieldName)) {
            planDefinitionJsonModel.isPublic = jsonParser.k();
        } else if ("name".equals(fieldName)) {
            planDefinitionJsonModel.name = jsonParser.a((String) null);
        } else if ("order".equals(fieldName)) {
            planDefinitionJsonModel.order = jsonParser.k();
        } else if ("pro".equals(fieldName)) {
            planDefinitionJsonModel.pro = jsonParser.k();
        } else if ("reg_only".equals(fieldName)) {
            planDefinitionJsonModel.regOnly = jsonParser.k();
        } else if ("repeat_nr".equals(fieldName)) {
            planDefinitionJsonModel.repeatNr = jsonParser.k();
        } else if ("thumb".equals(fieldName)) {
            planDefinitionJsonModel.thumb = jsonParser.a((String) null);
        } else if ("timestamp_edit".equals(fieldName)) {
            planDefinitionJsonModel.timestampEdit = jsonParser.k();
        }
    }

    @Override
    public final void serialize(PlanDefinitionJsonModel planDefinitionJsonModel, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // When writeStartAndEnd is false, only the fields are written, so the caller must open and
        // close the enclosing object itself.
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
        List<List<ActivityJsonModel>> actDays = planDefinitionJsonModel.actDays;
        // A null actDays leaves the key out entirely instead of writing JSON null.
        if (actDays != null) {
            jsonGenerator.a("act_days");
            jsonGenerator.b();
            for (List<ActivityJsonModel> dayActivities : actDays) {
                if (dayActivities != null) {
                    if (dayActivities != null) {
                        jsonGenerator.b();
                        for (ActivityJsonModel activityJsonModel : dayActivities) {
                            if (activityJsonModel != null) {
                                ACTIVITY_JSON_OBJECT_MAPPER.serialize(activityJsonModel, jsonGenerator, true);
                            }
                        }
                        jsonGenerator.c();
                    }
                }
            }
            jsonGenerator.c();
        }
        // clubId, description, equipment, name and thumb are written only when non-null. Every
        // other field is always written.
        if (planDefinitionJsonModel.clubId != null) {
            jsonGenerator.a("club_id", planDefinitionJsonModel.clubId.longValue());
        }
        jsonGenerator.a("days_per_week", planDefinitionJsonModel.daysPerWeek);
        jsonGenerator.a("deleted", planDefinitionJsonModel.deleted);
        if (planDefinitionJsonModel.description != null) {
            jsonGenerator.a("description", planDefinitionJsonModel.description);
        }
        jsonGenerator.a("difficulty", planDefinitionJsonModel.difficulty);
        jsonGenerator.a("duration", planDefinitionJsonModel.duration);
        if (planDefinitionJsonModel.equipment != null) {
            jsonGenerator.a("equipment", planDefinitionJsonModel.equipment);
        }
        List<String> equipmentKeys = planDefinitionJsonModel.equipmentKeys;
        // A null list leaves the key out. Null keys inside the list are not written.
        if (equipmentKeys != null) {
            jsonGenerator.a("equipment_keys");
            jsonGenerator.b();
            for (String equipmentKey : equipmentKeys) {
                if (equipmentKey != null) {
                    jsonGenerator.b(equipmentKey);
                }
            }
            jsonGenerator.c();
        }
        jsonGenerator.a("goal", planDefinitionJsonModel.goal);
        jsonGenerator.a("id", planDefinitionJsonModel.id);
        jsonGenerator.a("is_custom", planDefinitionJsonModel.isCustom);
        jsonGenerator.a("is_public", planDefinitionJsonModel.isPublic);
        if (planDefinitionJsonModel.name != null) {
            jsonGenerator.a("name", planDefinitionJsonModel.name);
        }
        jsonGenerator.a("order", planDefinitionJsonModel.order);
        jsonGenerator.a("pro", planDefinitionJsonModel.pro);
        jsonGenerator.a("reg_only", planDefinitionJsonModel.regOnly);
        jsonGenerator.a("repeat_nr", planDefinitionJsonModel.repeatNr);
        if (planDefinitionJsonModel.thumb != null) {
            jsonGenerator.a("thumb", planDefinitionJsonModel.thumb);
        }
        jsonGenerator.a("timestamp_edit", planDefinitionJsonModel.timestampEdit);
        if (writeStartAndEnd) {
            jsonGenerator.e();
        }
    }
}
