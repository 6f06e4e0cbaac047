/*
 * Converts MedicalInfoJsonModel to and from JSON in LoganSquare's streaming style, on top of
 * Jackson's parser and generator. parse positions on an object, then for each key advances to its
 * value and hands it to parseField, which fills the matching public field and ignores unknown
 * keys. serialize writes every field, leaving out only string fields that are null.
 */
package velrato.android.virtuagym.structure.domain.api.coach.medical.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MedicalInfoJsonModel$$JsonObjectMapper extends JsonMapper<MedicalInfoJsonModel> {
    @Override
    public final MedicalInfoJsonModel parse(JsonParser jsonParser) throws IOException {
        MedicalInfoJsonModel instance = new MedicalInfoJsonModel();
        // A fresh parser has no current token yet, so it is advanced once; a parser already on a
        // token is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, such as a JSON null or an array, is skipped whole and
        // yields null rather than an empty model.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass reads a FIELD_NAME token, then steps onto its value before parseField reads
        // it.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // After a scalar this does nothing; if the value was an object or array that
            // parseField did not consume, it moves past it so the next nextToken lands on the
            // following key.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(MedicalInfoJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("club_id".equals(fieldName)) {
            instance.clubId = jsonParser.getValueAsInt();
        } else if ("deleted".equals(fieldName)) {
            instance.deleted = jsonParser.getValueAsBoolean();
        } else if ("guid".equals(fieldName)) {
            instance.guid = jsonParser.getValueAsString(null);
        } else if ("member_id".equals(fieldName)) {
            instance.memberId = jsonParser.getValueAsInt();
        } else if ("timestamp_created".equals(fieldName)) {
            instance.timestampCreated = jsonParser.getValueAsLong();
        } else if ("timestamp_end_date".equals(fieldName)) {
            instance.timestampEndDate = jsonParser.getValueAsLong();
        } else if ("type".equals(fieldName)) {
            instance.type = jsonParser.getValueAsString(null);
        } else if ("value".equals(fieldName)) {
            instance.value = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public final void serialize(MedicalInfoJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller write these fields into an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("club_id", object.clubId);
        jsonGenerator.writeBooleanField("deleted", object.deleted);
        if (object.guid != null) {
            jsonGenerator.writeStringField("guid", object.guid);
        }
        jsonGenerator.writeNumberField("member_id", object.memberId);
        // The primitive timestamps are always written, so an unset one goes out as 0, unlike the
        // null-checked string fields.
        jsonGenerator.writeNumberField("timestamp_created", object.timestampCreated);
        jsonGenerator.writeNumberField("timestamp_end_date", object.timestampEndDate);
        if (object.type != null) {
            jsonGenerator.writeStringField("type", object.type);
        }
        if (object.value != null) {
            jsonGenerator.writeStringField("value", object.value);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
