/*
 * Converts between JSON objects and ClubMemberCreditJsonModel, using Jackson's streaming parser
 * and generator under LoganSquare's JsonMapper contract. parse walks one object token by token and
 * hands each field name to parseField, with the parser already positioned on that field's value.
 * After each field it skips any nested value so the loop stays at object level. serialize always
 * writes the four primitive fields and writes the two string fields only when set. It can wrap the
 * output in braces or leave that to a caller that writes its own.
 */
package velrato.android.common.structure.domain.api.clubmembercredit.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class ClubMemberCreditJsonModel$$JsonObjectMapper extends JsonMapper<ClubMemberCreditJsonModel> {
    @Override
    public final ClubMemberCreditJsonModel parse(JsonParser jsonParser) throws IOException {
        ClubMemberCreditJsonModel clubMemberCreditJsonModel = new ClubMemberCreditJsonModel();
        // A fresh parser has no current token yet, so it is advanced once to reach the first
        // token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, such as a JSON null or an array, is skipped whole and
        // yields null instead of a model.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass reads a FIELD_NAME token and then steps onto its value; the loop ends at the
        // matching END_OBJECT.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(clubMemberCreditJsonModel, fieldName, jsonParser);
            // skipChildren jumps past an unread array or object value, such as an unknown field
            // holding {...}, so the next nextToken lands on the following field name; for scalar
            // values it does nothing.
            jsonParser.skipChildren();
        }
        return clubMemberCreditJsonModel;
    }

    @Override
    public final void parseField(ClubMemberCreditJsonModel clubMemberCreditJsonModel, String fieldName, JsonParser jsonParser) throws IOException {
        // Names not listed here are ignored and leave the model's defaults. getValueAsLong,
        // getValueAsInt and getValueAsBoolean coerce the current token, so the string "12" becomes
        // 12, and they return 0 or false when it cannot be converted.
        if ("club_id".equals(fieldName)) {
            clubMemberCreditJsonModel.clubId = jsonParser.getValueAsLong();
        } else if ("credit_amount".equals(fieldName)) {
            clubMemberCreditJsonModel.creditAmount = jsonParser.getValueAsInt();
        } else if ("credit_unlimited".equals(fieldName)) {
            clubMemberCreditJsonModel.creditUnlimited = jsonParser.getValueAsBoolean();
        } else if ("member_id".equals(fieldName)) {
            clubMemberCreditJsonModel.memberId = jsonParser.getValueAsLong();
        } else if ("service_name".equals(fieldName)) {
            String serviceName = jsonParser.getValueAsString((String) null);
            Intrinsics.checkParameterIsNotNull(serviceName, "<set-?>");
            clubMemberCreditJsonModel.serviceName = serviceName;
        } else if ("service_type".equals(fieldName)) {
            String serviceType = jsonParser.getValueAsString((String) null);
            Intrinsics.checkParameterIsNotNull(serviceType, "<set-?>");
            clubMemberCreditJsonModel.serviceType = serviceType;
        }
    }

    @Override
    public final void serialize(ClubMemberCreditJsonModel clubMemberCreditJsonModel, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        // writeStartAndEnd is false when a caller embeds these fields in an object it has already
        // opened.
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        generator.writeNumberField("club_id", clubMemberCreditJsonModel.clubId);
        generator.writeNumberField("credit_amount", clubMemberCreditJsonModel.creditAmount);
        generator.writeBooleanField("credit_unlimited", clubMemberCreditJsonModel.creditUnlimited);
        generator.writeNumberField("member_id", clubMemberCreditJsonModel.memberId);
        // Null strings are left out rather than written as JSON null, so a model with no service
        // name produces no service_name key.
        if (clubMemberCreditJsonModel.serviceName != null) {
            generator.writeStringField("service_name", clubMemberCreditJsonModel.serviceName);
        }
        if (clubMemberCreditJsonModel.serviceType != null) {
            generator.writeStringField("service_type", clubMemberCreditJsonModel.serviceType);
        }
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
