/*
 * Converts CustomHomeScreenSettingsJsonModel to and from JSON through Jackson's streaming parser
 * and generator, in the LoganSquare JsonMapper form. parse walks one JSON object token by token
 * and hands each value to parseField. parseField matches the key and stores the value on the
 * model, and leaves unknown keys unread. serialize writes the same five keys back and skips string
 * fields that are null.
 */
package velrato.android.common.structure.domain.api.clubsettings.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CustomHomeScreenSettingsJsonModel$$JsonObjectMapper
        extends JsonMapper<CustomHomeScreenSettingsJsonModel> {

    @Override
    public final CustomHomeScreenSettingsJsonModel parse(JsonParser jsonParser) throws IOException {

        CustomHomeScreenSettingsJsonModel instance = new CustomHomeScreenSettingsJsonModel();

        // A fresh parser has no current token until it is advanced; a parser that is already
        // inside a stream may be sitting on the object start.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }

        // Any input other than an object, such as a JSON null or an array, is skipped whole and
        // gives null rather than an empty model.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }

        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {

            String fieldName = jsonParser.getCurrentName();
            // Moves from the field name to its value, so parseField reads the value token.
            jsonParser.nextToken();

            parseField(instance, fieldName, jsonParser);

            // When parseField left an object or array value unread, as it does for an unknown key,
            // this skips to its end so the next loop step lands on the next field name.
            jsonParser.skipChildren();
        }

        return instance;
    }

    @Override
    public final void parseField(CustomHomeScreenSettingsJsonModel instance, String fieldName, JsonParser
            jsonParser) throws IOException {

        if ("background_color".equals(fieldName)) {
            instance.backgroundColor = jsonParser.getValueAsString(null);
            return;
        }

        if ("homescreen_items_shape".equals(fieldName)) {
            instance.homescreenItemsShape = jsonParser.getValueAsString(null);
            return;
        }

        if ("horizontal_text_alignment".equals(fieldName)) {
            instance.horizontalTextAlignment = jsonParser.getValueAsString(null);
            return;
        }

        if ("items_per_row".equals(fieldName)) {
            // With Jackson's getValueAsInt, a null or non-numeric value gives 0.
            instance.itemsPerRow = jsonParser.getValueAsInt();
            return;
        }

        if ("text_shadow_enabled".equals(fieldName)) {
            instance.textShadowEnabled = jsonParser.getValueAsBoolean();
            return;
        }

    }

    @Override
    public final void serialize(CustomHomeScreenSettingsJsonModel object, JsonGenerator jsonGenerator,
            boolean writeStartAndEnd) throws IOException {

        // Passing false lets a caller write these fields into an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.backgroundColor != null) {
            jsonGenerator.writeStringField("background_color", object.backgroundColor);
        }

        if (object.homescreenItemsShape != null) {
            jsonGenerator.writeStringField("homescreen_items_shape", object.homescreenItemsShape);
        }

        if (object.horizontalTextAlignment != null) {
            jsonGenerator.writeStringField("horizontal_text_alignment", object.horizontalTextAlignment);
        }

        // Primitive fields are always written, so an unset itemsPerRow goes out as 0 and
        // textShadowEnabled as false.
        jsonGenerator.writeNumberField("items_per_row", object.itemsPerRow);
        jsonGenerator.writeBooleanField("text_shadow_enabled", object.textShadowEnabled);

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
