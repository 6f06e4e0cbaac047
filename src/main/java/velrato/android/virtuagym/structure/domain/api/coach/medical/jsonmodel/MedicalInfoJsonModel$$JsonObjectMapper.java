package velrato.android.virtuagym.structure.domain.api.coach.medical.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps MedicalInfoJsonModel to and from JSON. The keys are string literals here, so renaming a
 * Java field does not change the wire name.
 */
public final class MedicalInfoJsonModel$$JsonObjectMapper extends JsonMapper<MedicalInfoJsonModel> {
    @Override
    public final MedicalInfoJsonModel parse(JsonParser jsonParser) throws IOException {
        MedicalInfoJsonModel instance = new MedicalInfoJsonModel();
        if (jsonParser.c() == null) {
            jsonParser.a();
        }
        // When the input is not a JSON object, the result is null and not an empty model.
        if (jsonParser.c() != JsonToken.START_OBJECT) {
            jsonParser.b();
            return null;
        }
        // Each key is matched in parseField. Keys it does not know are skipped and leave the model
        // unchanged.
        while (jsonParser.a() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.d();
            jsonParser.a();
            parseField(instance, fieldName, jsonParser);
            jsonParser.b();
        }
        return instance;
    }

    @Override
    public final void parseField(MedicalInfoJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("club_id".equals(fieldName)) {
            instance.clubId = jsonParser.k();
        } else if ("deleted".equals(fieldName)) {
            instance.deleted = jsonParser.n();
        } else if ("guid".equals(fieldName)) {
            instance.guid = jsonParser.a((String) null);
        } else if ("member_id".equals(fieldName)) {
            instance.memberId = jsonParser.k();
        } else if ("timestamp_created".equals(fieldName)) {
            instance.timestampCreated = jsonParser.l();
        } else if ("timestamp_end_date".equals(fieldName)) {
            instance.timestampEndDate = jsonParser.l();
        } else if ("type".equals(fieldName)) {
            instance.type = jsonParser.a((String) null);
        } else if ("value".equals(fieldName)) {
            instance.value = jsonParser.a((String) null);
        }
    }

    @Override
    public final void serialize(MedicalInfoJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // When false, only the fields are written, so the caller can place them inside an object
        // it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
        // Numeric and boolean fields are always written, so an unset timestamp goes out as 0.
        jsonGenerator.a("club_id", object.clubId);
        jsonGenerator.a("deleted", object.deleted);
        // Null strings are left out entirely rather than written as JSON null.
        if (object.guid != null) {
            jsonGenerator.a("guid", object.guid);
        }
        jsonGenerator.a("member_id", object.memberId);
        jsonGenerator.a("timestamp_created", object.timestampCreated);
        jsonGenerator.a("timestamp_end_date", object.timestampEndDate);
        if (object.type != null) {
            jsonGenerator.a("type", object.type);
        }
        if (object.value != null) {
            jsonGenerator.a("value", object.value);
        }
        if (writeStartAndEnd) {
            jsonGenerator.e();
        }
    }
}
