/*
 * Converts MemberNoteJsonModel to and from JSON. parse loops over the fields of one object and
 * hands each to parseField, which matches the key and reads the value with Jackson's typed
 * accessors. Keys it does not know are ignored. serialize writes the same keys and leaves out any
 * whose value is null, except the timestamp, which it always writes.
 */
package velrato.android.virtuagym.structure.domain.api.coach.note.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes MemberNoteJsonModel; written by hand in the shape of the generated mappers.
 */
public final class MemberNoteJsonModel$$JsonObjectMapper extends JsonMapper<MemberNoteJsonModel> {
    @Override
    public final MemberNoteJsonModel parse(JsonParser jsonParser) throws IOException {
        MemberNoteJsonModel instance = new MemberNoteJsonModel();
        // A parser that has not been advanced yet has no current token, so it is moved once onto
        // the opening brace.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null element, as met inside a notes array, returns null here instead of an empty
        // model.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // For keys that parseField ignores, this skips any nested object or array they hold,
            // so the next token is a field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(MemberNoteJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("note_id".equals(fieldName)) {
            // The VALUE_NULL check keeps a JSON null apart from 0 in the boxed id; any other value
            // goes through getValueAsLong, which gives 0 for text that is not a number.
            instance.noteId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
        } else if ("member_id".equals(fieldName)) {
            instance.memberId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
        } else if ("timestamp".equals(fieldName)) {
            // The primitive field cannot hold null: a JSON null reads as 0, and a missing key
            // leaves the default 0.
            instance.timestamp = jsonParser.getValueAsLong();
        } else if ("note_text".equals(fieldName)) {
            // A JSON null gives the null default passed here.
            instance.noteText = jsonParser.getValueAsString(null);
        } else if ("note_type".equals(fieldName)) {
            instance.noteType = jsonParser.getValueAsString(null);
        } else if ("from_user_avatar".equals(fieldName)) {
            instance.fromUserAvatar = jsonParser.getValueAsString(null);
        } else if ("from_user_name".equals(fieldName)) {
            instance.fromUserName = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public final void serialize(MemberNoteJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // A null id is left out rather than written as JSON null, so parsing the output back gives
        // null again.
        if (object.noteId != null) {
            jsonGenerator.writeNumberField("note_id", object.noteId.longValue());
        }
        if (object.memberId != null) {
            jsonGenerator.writeNumberField("member_id", object.memberId.longValue());
        }
        // Written every time, so a note parsed without a timestamp is written back with timestamp
        // 0.
        jsonGenerator.writeNumberField("timestamp", object.timestamp);
        if (object.noteText != null) {
            jsonGenerator.writeStringField("note_text", object.noteText);
        }
        if (object.noteType != null) {
            jsonGenerator.writeStringField("note_type", object.noteType);
        }
        if (object.fromUserAvatar != null) {
            jsonGenerator.writeStringField("from_user_avatar", object.fromUserAvatar);
        }
        if (object.fromUserName != null) {
            jsonGenerator.writeStringField("from_user_name", object.fromUserName);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
