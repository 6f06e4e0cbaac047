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
        CoachClientJsonModel instance = new CoachClientJsonModel();
        if (jsonParser.c() == null)
        {
            jsonParser.a();
        }
        // Any value other than an object, JSON null included, yields null instead of an empty
        // model, so callers must check for null.
        if (jsonParser.c() != JsonToken.START_OBJECT)
        {
            jsonParser.b();
            return null;
        }
        // Reads fields until END_OBJECT. parseField simply assigns, so when a key appears twice
        // the later value wins.
        while (jsonParser.a() != JsonToken.END_OBJECT)
        {
            String fieldName = jsonParser.d();
            jsonParser.a();
            parseField(instance, fieldName, jsonParser);
            jsonParser.b();
        }
        return instance;
    }

    /**
     * A key that matches no branch is ignored, and its field keeps the default: null, 0 or false.
     */
    @Override
    public final void parseField(CoachClientJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException
    {
        if ("ba_bic_code".equals(fieldName))
        {
            instance.bankAccountBicCode = jsonParser.a((String) null);
        }
        else if ("ba_number".equals(fieldName))
        {
            instance.bankAccountNumber = jsonParser.a((String) null);
        }
        else if ("ba_owner".equals(fieldName))
        {
            instance.bankAccountOwner = jsonParser.a((String) null);
        }
        else if ("ba_place".equals(fieldName))
        {
            instance.bankAccountPlace = jsonParser.a((String) null);
        }
        else if ("birthday".equals(fieldName))
        {
            instance.birthday = jsonParser.a((String) null);
        }
        else if ("club_id".equals(fieldName))
        {
            // The target is a primitive, so unlike the boxed ids below there is no VALUE_NULL
            // check.
            instance.clubId = jsonParser.l();
        }
        else if ("country".equals(fieldName))
        {
            instance.country = jsonParser.a((String) null);
        }
        else if ("email".equals(fieldName))
        {
            instance.email = jsonParser.a((String) null);
        }
        else if ("firstname".equals(fieldName))
        {
            instance.firstName = jsonParser.a((String) null);
        }
        else if ("gender".equals(fieldName))
        {
            instance.gender = jsonParser.a((String) null);
        }
        else if ("is_pro".equals(fieldName))
        {
            instance.isPro = jsonParser.n();
        }
        else if ("lang".equals(fieldName))
        {
            instance.language = jsonParser.a((String) null);
        }
        else if ("last_invite_sent".equals(fieldName))
        {
            // VALUE_NULL is checked first so that a JSON null gives a null Long instead of a
            // number.
            instance.lastInviteSent = jsonParser.c() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.l()) : null;
        }
        else if ("lastname".equals(fieldName))
        {
            instance.lastName = jsonParser.a((String) null);
        }
        else if ("length".equals(fieldName))
        {
            // The float cast narrows the value, so only about seven significant digits survive.
            instance.length = (float) jsonParser.m();
        }
        else if ("member_id".equals(fieldName))
        {
            instance.memberId = jsonParser.c() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.l()) : null;
        }
        else if ("phone_landline".equals(fieldName))
        {
            instance.phoneLandline = jsonParser.a((String) null);
        }
        else if ("phone_mobile".equals(fieldName))
        {
            instance.phoneMobile = jsonParser.a((String) null);
        }
        else if ("picture".equals(fieldName))
        {
            instance.picture = jsonParser.a((String) null);
        }
        else if ("place".equals(fieldName))
        {
            instance.place = jsonParser.a((String) null);
        }
        else if ("pro_end".equals(fieldName))
        {
            instance.proEnd = jsonParser.a((String) null);
        }
        else if ("pro_start".equals(fieldName))
        {
            instance.proStart = jsonParser.a((String) null);
        }
        else if ("street".equals(fieldName))
        {
            instance.street = jsonParser.a((String) null);
        }
        else if ("street_extra".equals(fieldName))
        {
            instance.streetExtra = jsonParser.a((String) null);
        }
        else if ("user_id".equals(fieldName))
        {
            instance.userId = jsonParser.c() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.l()) : null;
        }
        else if ("weight".equals(fieldName))
        {
            instance.weight = (float) jsonParser.m();
        }
        else if ("zip".equals(fieldName))
        {
            instance.zip = jsonParser.a((String) null);
        }
    }

    /**
     * When writeStartAndEnd is false, only the fields are written. This lets a caller that writes
     * the enclosing object itself reuse them.
     */
    @Override
    public final void serialize(CoachClientJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException
    {
        if (writeStartAndEnd)
        {
            jsonGenerator.d();
        }
        // Null strings are left out entirely rather than written as JSON null, so parsing and then
        // serializing drops keys that were null.
        if (object.bankAccountBicCode != null)
        {
            jsonGenerator.a("ba_bic_code", object.bankAccountBicCode);
        }
        if (object.bankAccountNumber != null)
        {
            jsonGenerator.a("ba_number", object.bankAccountNumber);
        }
        if (object.bankAccountOwner != null)
        {
            jsonGenerator.a("ba_owner", object.bankAccountOwner);
        }
        if (object.bankAccountPlace != null)
        {
            jsonGenerator.a("ba_place", object.bankAccountPlace);
        }
        if (object.birthday != null)
        {
            jsonGenerator.a("birthday", object.birthday);
        }
        // Primitives are always written. A model parsed from JSON without club_id therefore
        // serializes with "club_id": 0.
        jsonGenerator.a("club_id", object.clubId);
        if (object.country != null)
        {
            jsonGenerator.a("country", object.country);
        }
        if (object.email != null)
        {
            jsonGenerator.a("email", object.email);
        }
        if (object.firstName != null)
        {
            jsonGenerator.a("firstname", object.firstName);
        }
        if (object.gender != null)
        {
            jsonGenerator.a("gender", object.gender);
        }
        jsonGenerator.a("is_pro", object.isPro);
        if (object.language != null)
        {
            jsonGenerator.a("lang", object.language);
        }
        // Boxed ids are written only when set, so null member or user ids never appear in the
        // output.
        if (object.lastInviteSent != null)
        {
            jsonGenerator.a("last_invite_sent", object.lastInviteSent.longValue());
        }
        if (object.lastName != null)
        {
            jsonGenerator.a("lastname", object.lastName);
        }
        // length and weight are always written, as 0.0 when they were absent on input.
        jsonGenerator.a("length", object.length);
        if (object.memberId != null)
        {
            jsonGenerator.a("member_id", object.memberId.longValue());
        }
        if (object.phoneLandline != null)
        {
            jsonGenerator.a("phone_landline", object.phoneLandline);
        }
        if (object.phoneMobile != null)
        {
            jsonGenerator.a("phone_mobile", object.phoneMobile);
        }
        if (object.picture != null)
        {
            jsonGenerator.a("picture", object.picture);
        }
        if (object.place != null)
        {
            jsonGenerator.a("place", object.place);
        }
        if (object.proEnd != null)
        {
            jsonGenerator.a("pro_end", object.proEnd);
        }
        if (object.proStart != null)
        {
            jsonGenerator.a("pro_start", object.proStart);
        }
        if (object.street != null)
        {
            jsonGenerator.a("street", object.street);
        }
        if (object.streetExtra != null)
        {
            jsonGenerator.a("street_extra", object.streetExtra);
        }
        if (object.userId != null)
        {
            jsonGenerator.a("user_id", object.userId.longValue());
        }
        jsonGenerator.a("weight", object.weight);
        if (object.zip != null)
        {
            jsonGenerator.a("zip", object.zip);
        }
        if (writeStartAndEnd)
        {
            jsonGenerator.e();
        }
    }
}
