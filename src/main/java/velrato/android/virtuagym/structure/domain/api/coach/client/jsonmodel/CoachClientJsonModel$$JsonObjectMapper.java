/*
 * Converts CoachClientJsonModel objects to and from JSON for LoganSquare, using a Jackson
 * streaming parser and generator. parse walks the top-level object key by key and hands each value
 * to parseField, which matches the key against fixed JSON names and stores a converted value on
 * the instance. Keys it does not know are ignored. serialize writes the same key names back,
 * always emitting the four primitive fields and emitting each object-typed field only when it is
 * non-null. The key strings appear separately in both methods, so a renamed key must be changed in
 * both to keep round trips working.
 */
package velrato.android.virtuagym.structure.domain.api.coach.client.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CoachClientJsonModel$$JsonObjectMapper extends JsonMapper<CoachClientJsonModel>
{

    @Override
    public final CoachClientJsonModel parse(JsonParser jsonParser) throws IOException
    {
        // The instance is created before the token check, so a non-object input discards it and
        // returns null rather than an empty model.
        CoachClientJsonModel instance = new CoachClientJsonModel();
        // A fresh parser has no current token yet, so it is advanced once; a parser already
        // positioned on a value, as when this mapper runs for a nested object, is left where it
        // is.
        if (jsonParser.getCurrentToken() == null)
        {
            jsonParser.nextToken();
        }
        // Any input that is not a JSON object, such as an array or a bare string, yields null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT)
        {
            // For an array this skips to its closing bracket so the caller's parser stays aligned;
            // for a scalar it does nothing.
            jsonParser.skipChildren();
            return null;
        }
        // Each pass starts on a FIELD_NAME token, and the loop stops on the object's closing
        // brace, consuming it.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT)
        {
            String fieldName = jsonParser.getCurrentName();
            // Steps from the key onto its value so parseField reads the value token.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // If a value is an object or array that parseField did not consume, for example an
            // unknown key holding {"a":1}, this skips to its closing token so the next nextToken
            // lands on the following key; for scalar values it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(CoachClientJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException
    {
        // Keys compare case-sensitively and the first matching branch wins; a key matching no
        // branch leaves the instance untouched. getValueAsString(null) yields null for a JSON
        // null.
        if ("ba_bic_code".equals(fieldName))
        {
            instance.bankAccountBicCode = jsonParser.getValueAsString(null);
        }
        else if ("ba_number".equals(fieldName))
        {
            instance.bankAccountNumber = jsonParser.getValueAsString(null);
        }
        else if ("ba_owner".equals(fieldName))
        {
            instance.bankAccountOwner = jsonParser.getValueAsString(null);
        }
        else if ("ba_place".equals(fieldName))
        {
            instance.bankAccountPlace = jsonParser.getValueAsString(null);
        }
        else if ("birthday".equals(fieldName))
        {
            instance.birthday = jsonParser.getValueAsString(null);
        }
        else if ("club_id".equals(fieldName))
        {
            // A primitive long cannot hold null, so a JSON null or a non-numeric value is stored
            // as 0 instead of failing.
            instance.clubId = jsonParser.getValueAsLong();
        }
        else if ("country".equals(fieldName))
        {
            instance.country = jsonParser.getValueAsString(null);
        }
        else if ("email".equals(fieldName))
        {
            instance.email = jsonParser.getValueAsString(null);
        }
        else if ("firstname".equals(fieldName))
        {
            instance.firstName = jsonParser.getValueAsString(null);
        }
        else if ("gender".equals(fieldName))
        {
            instance.gender = jsonParser.getValueAsString(null);
        }
        else if ("is_pro".equals(fieldName))
        {
            instance.isPro = jsonParser.getValueAsBoolean();
        }
        else if ("lang".equals(fieldName))
        {
            instance.language = jsonParser.getValueAsString(null);
        }
        else if ("last_invite_sent".equals(fieldName))
        {
            // The explicit VALUE_NULL check keeps null distinct from zero: "last_invite_sent":
            // null stores null, while 1500 stores Long 1500. Without it a JSON null would become
            // 0.
            instance.lastInviteSent = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
        }
        else if ("lastname".equals(fieldName))
        {
            instance.lastName = jsonParser.getValueAsString(null);
        }
        else if ("length".equals(fieldName))
        {
            // The value is read as a double and narrowed to float, so precision beyond about seven
            // significant digits is lost; a JSON null becomes 0.0f.
            instance.length = (float) jsonParser.getValueAsDouble();
        }
        else if ("member_id".equals(fieldName))
        {
            instance.memberId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
        }
        else if ("phone_landline".equals(fieldName))
        {
            instance.phoneLandline = jsonParser.getValueAsString(null);
        }
        else if ("phone_mobile".equals(fieldName))
        {
            instance.phoneMobile = jsonParser.getValueAsString(null);
        }
        else if ("picture".equals(fieldName))
        {
            instance.picture = jsonParser.getValueAsString(null);
        }
        else if ("place".equals(fieldName))
        {
            instance.place = jsonParser.getValueAsString(null);
        }
        else if ("pro_end".equals(fieldName))
        {
            instance.proEnd = jsonParser.getValueAsString(null);
        }
        else if ("pro_start".equals(fieldName))
        {
            instance.proStart = jsonParser.getValueAsString(null);
        }
        else if ("street".equals(fieldName))
        {
            instance.street = jsonParser.getValueAsString(null);
        }
        else if ("street_extra".equals(fieldName))
        {
            instance.streetExtra = jsonParser.getValueAsString(null);
        }
        else if ("user_id".equals(fieldName))
        {
            instance.userId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
        }
        else if ("weight".equals(fieldName))
        {
            instance.weight = (float) jsonParser.getValueAsDouble();
        }
        else if ("zip".equals(fieldName))
        {
            instance.zip = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public final void serialize(CoachClientJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException
    {
        // When false, only the fields are written, so a caller can place them inside an object it
        // has already opened.
        if (writeStartAndEnd)
        {
            jsonGenerator.writeStartObject();
        }
        // Null strings are left out rather than written as JSON null, so parsing the output back
        // leaves those fields at their default null.
        if (object.bankAccountBicCode != null)
        {
            jsonGenerator.writeStringField("ba_bic_code", object.bankAccountBicCode);
        }
        if (object.bankAccountNumber != null)
        {
            jsonGenerator.writeStringField("ba_number", object.bankAccountNumber);
        }
        if (object.bankAccountOwner != null)
        {
            jsonGenerator.writeStringField("ba_owner", object.bankAccountOwner);
        }
        if (object.bankAccountPlace != null)
        {
            jsonGenerator.writeStringField("ba_place", object.bankAccountPlace);
        }
        if (object.birthday != null)
        {
            jsonGenerator.writeStringField("birthday", object.birthday);
        }
        // Primitive fields are written unconditionally; a model whose clubId was never set still
        // emits "club_id":0.
        jsonGenerator.writeNumberField("club_id", object.clubId);
        if (object.country != null)
        {
            jsonGenerator.writeStringField("country", object.country);
        }
        if (object.email != null)
        {
            jsonGenerator.writeStringField("email", object.email);
        }
        if (object.firstName != null)
        {
            jsonGenerator.writeStringField("firstname", object.firstName);
        }
        if (object.gender != null)
        {
            jsonGenerator.writeStringField("gender", object.gender);
        }
        jsonGenerator.writeBooleanField("is_pro", object.isPro);
        if (object.language != null)
        {
            jsonGenerator.writeStringField("lang", object.language);
        }
        // longValue is called only inside the null check, because unboxing a null Long would
        // throw.
        if (object.lastInviteSent != null)
        {
            jsonGenerator.writeNumberField("last_invite_sent", object.lastInviteSent.longValue());
        }
        if (object.lastName != null)
        {
            jsonGenerator.writeStringField("lastname", object.lastName);
        }
        jsonGenerator.writeNumberField("length", object.length);
        if (object.memberId != null)
        {
            jsonGenerator.writeNumberField("member_id", object.memberId.longValue());
        }
        if (object.phoneLandline != null)
        {
            jsonGenerator.writeStringField("phone_landline", object.phoneLandline);
        }
        if (object.phoneMobile != null)
        {
            jsonGenerator.writeStringField("phone_mobile", object.phoneMobile);
        }
        if (object.picture != null)
        {
            jsonGenerator.writeStringField("picture", object.picture);
        }
        if (object.place != null)
        {
            jsonGenerator.writeStringField("place", object.place);
        }
        if (object.proEnd != null)
        {
            jsonGenerator.writeStringField("pro_end", object.proEnd);
        }
        if (object.proStart != null)
        {
            jsonGenerator.writeStringField("pro_start", object.proStart);
        }
        if (object.street != null)
        {
            jsonGenerator.writeStringField("street", object.street);
        }
        if (object.streetExtra != null)
        {
            jsonGenerator.writeStringField("street_extra", object.streetExtra);
        }
        if (object.userId != null)
        {
            jsonGenerator.writeNumberField("user_id", object.userId.longValue());
        }
        jsonGenerator.writeNumberField("weight", object.weight);
        if (object.zip != null)
        {
            jsonGenerator.writeStringField("zip", object.zip);
        }
        if (writeStartAndEnd)
        {
            jsonGenerator.writeEndObject();
        }
    }
}
