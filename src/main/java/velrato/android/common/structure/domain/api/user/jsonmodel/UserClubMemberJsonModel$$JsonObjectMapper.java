/*
 * Reads and writes a club id and member id pair as a JSON object with club_id and member_id keys.
 * parse walks one object token by token and hands each value to parseField, which fills the
 * matching field. serialize writes the non-null ids back, with or without its own braces.
 */
package velrato.android.common.structure.domain.api.user.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserClubMemberJsonModel$$JsonObjectMapper extends JsonMapper<UserClubMemberJsonModel> {
    @Override public UserClubMemberJsonModel parse(JsonParser jsonParser) throws IOException {
        UserClubMemberJsonModel instance = new UserClubMemberJsonModel();
        // A parser that has not been advanced yet has no current token, so one nextToken moves
        // onto the first one.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any non-object value is skipped whole and yields null instead of an empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Jumps over any object or array left under an unknown key, so the next nextToken
            // lands on a field name or the closing brace.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override public void parseField(UserClubMemberJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("club_id".equals(fieldName)) {
            // JSON null keeps the Long null; other tokens go through getValueAsLong, which gives 0
            // for values it cannot convert.
            instance.clubId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
        } else if ("member_id".equals(fieldName)) {
            instance.memberId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
        }
    }

    @Override public void serialize(UserClubMemberJsonModel object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }

        // Null ids are omitted rather than written as JSON null, so an explicit null comes back
        // out as a missing key.
        if (object.clubId != null) {
          generator.writeNumberField("club_id", object.clubId.longValue());
        }

        if (object.memberId != null) {
          generator.writeNumberField("member_id", object.memberId.longValue());
        }

        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
