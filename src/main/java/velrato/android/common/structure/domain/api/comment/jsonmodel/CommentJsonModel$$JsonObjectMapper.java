/*
 * Reads and writes CommentJsonModel as JSON through Jackson streaming calls. parse steps through
 * the fields of one object and passes each value to parseField, which fills the model field that
 * matches the key and leaves unrecognized keys for parse to skip. serialize writes all six keys
 * and omits only string fields that are null.
 */
package velrato.android.common.structure.domain.api.comment.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CommentJsonModel$$JsonObjectMapper extends JsonMapper<CommentJsonModel> {

    @Override
    public final CommentJsonModel parse(JsonParser jsonParser) throws IOException {

        CommentJsonModel instance = new CommentJsonModel();

        // Advances a fresh parser onto its first token before that token is checked.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }

        // A non-object value, such as a JSON null, is skipped and gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }

        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {

            String fieldName = jsonParser.getCurrentName();
            // Steps past the field name onto its value.
            jsonParser.nextToken();

            parseField(instance, fieldName, jsonParser);

            // Skips any nested value that parseField did not read, so the loop resumes at the next
            // key.
            jsonParser.skipChildren();
        }

        return instance;
    }

    @Override
    public final void parseField(CommentJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {

        if ("comment".equals(fieldName)) {
            instance.comment = jsonParser.getValueAsString(null);
            return;
        }

        if ("comment_id".equals(fieldName)) {
            instance.commentId = jsonParser.getValueAsInt();
            return;
        }

        if ("timestamp".equals(fieldName)) {
            // The timestamp is read as an int; null or non-numeric input gives 0.
            instance.timestamp = jsonParser.getValueAsInt();
            return;
        }

        if ("user_avatar".equals(fieldName)) {
            instance.userAvatar = jsonParser.getValueAsString(null);
            return;
        }

        // This key matches the explicit name in the model's JsonField annotation.
        if ("user_displayname".equals(fieldName)) {
            instance.userDisplayName = jsonParser.getValueAsString(null);
            return;
        }

        if ("user_id".equals(fieldName)) {
            instance.userId = jsonParser.getValueAsInt();
            return;
        }

    }

    @Override
    public final void serialize(CommentJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {

        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.comment != null) {
            jsonGenerator.writeStringField("comment", object.comment);
        }

        // Numeric fields are written even when unset, so they go out as 0.
        jsonGenerator.writeNumberField("comment_id", object.commentId);
        jsonGenerator.writeNumberField("timestamp", object.timestamp);

        if (object.userAvatar != null) {
            jsonGenerator.writeStringField("user_avatar", object.userAvatar);
        }

        if (object.userDisplayName != null) {
            jsonGenerator.writeStringField("user_displayname", object.userDisplayName);
        }

        jsonGenerator.writeNumberField("user_id", object.userId);

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
