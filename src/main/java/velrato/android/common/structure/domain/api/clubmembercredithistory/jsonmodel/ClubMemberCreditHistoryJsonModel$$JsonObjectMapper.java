/*
 * Converts between JSON objects and ClubMemberCreditHistoryJsonModel entries, which hold a change,
 * new amount, editor name, note, timestamp and unlimited flag. parse steps through one object's
 * fields, passing each name to parseField with the parser on its value, then skips any nested
 * value. Unlike the credit mapper, it ignores string fields that arrive as JSON null, so the model
 * keeps the value it was constructed with. serialize always writes the numbers and the flag and
 * writes the strings only when non-null, optionally enclosed in braces.
 */
package velrato.android.common.structure.domain.api.clubmembercredithistory.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class ClubMemberCreditHistoryJsonModel$$JsonObjectMapper extends JsonMapper<ClubMemberCreditHistoryJsonModel> {
    @Override
    public final ClubMemberCreditHistoryJsonModel parse(JsonParser jsonParser) throws IOException {
        ClubMemberCreditHistoryJsonModel clubMemberCreditHistoryJsonModel = new ClubMemberCreditHistoryJsonModel();
        // Moves a fresh parser onto its first token when none has been read yet.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object is skipped in full, and null is returned instead of an
        // entry.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(clubMemberCreditHistoryJsonModel, fieldName, jsonParser);
            // Skips any nested array or object left unread, such as an unknown field with
            // structured content, so the loop stays at this object's level.
            jsonParser.skipChildren();
        }
        return clubMemberCreditHistoryJsonModel;
    }

    @Override
    public final void parseField(ClubMemberCreditHistoryJsonModel clubMemberCreditHistoryJsonModel, String fieldName, JsonParser jsonParser) throws IOException {
        // Unknown names fall through untouched. Jackson coerces the numeric and boolean values,
        // giving 0 or false when a token is null or cannot be converted.
        if ("change".equals(fieldName)) {
            clubMemberCreditHistoryJsonModel.change = jsonParser.getValueAsInt();
        } else if ("editor_name".equals(fieldName)) {
            String editorName = jsonParser.getValueAsString((String) null);
            // getValueAsString returns the null default for JSON null and for object or array
            // values; skipping the assignment leaves the field at its initial value.
            if (editorName != null) {
                Intrinsics.checkParameterIsNotNull(editorName, "<set-?>");
                clubMemberCreditHistoryJsonModel.editorName = editorName;
            }
        } else if ("new_amount".equals(fieldName)) {
            clubMemberCreditHistoryJsonModel.newAmount = jsonParser.getValueAsInt();
        } else if ("note".equals(fieldName)) {
            String note = jsonParser.getValueAsString((String) null);
            if (note != null) {
                Intrinsics.checkParameterIsNotNull(note, "<set-?>");
                clubMemberCreditHistoryJsonModel.note = note;
            }
        } else if ("timestamp".equals(fieldName)) {
            clubMemberCreditHistoryJsonModel.timestamp = jsonParser.getValueAsLong();
        } else if ("is_unlimited".equals(fieldName)) {
            clubMemberCreditHistoryJsonModel.isUnlimited = jsonParser.getValueAsBoolean();
        }
    }

    @Override
    public final void serialize(ClubMemberCreditHistoryJsonModel clubMemberCreditHistoryJsonModel, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        // Callers that have already opened the enclosing object pass false.
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        generator.writeNumberField("change", clubMemberCreditHistoryJsonModel.change);
        if (clubMemberCreditHistoryJsonModel.editorName != null) {
            generator.writeStringField("editor_name", clubMemberCreditHistoryJsonModel.editorName);
        }
        generator.writeNumberField("new_amount", clubMemberCreditHistoryJsonModel.newAmount);
        if (clubMemberCreditHistoryJsonModel.note != null) {
            generator.writeStringField("note", clubMemberCreditHistoryJsonModel.note);
        }
        // timestamp and is_unlimited are always written, so a value that was never parsed comes
        // out as 0 or false.
        generator.writeNumberField("timestamp", clubMemberCreditHistoryJsonModel.timestamp);
        generator.writeBooleanField("is_unlimited", clubMemberCreditHistoryJsonModel.isUnlimited);
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
