/*
 * Converts club app settings between JSON and ClubAppSettingsJsonModel with a streaming Jackson
 * parser and generator. parse walks the object's fields and hands each one to parseField.
 * parseField fills the model and passes the nested home screen object and each navigation item to
 * their own LoganSquare mappers. serialize writes the same fields back and leaves out the null
 * ones.
 */
package velrato.android.common.structure.domain.api.clubsettings.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes ClubAppSettingsJsonModel; written by hand in the shape of the generated mappers.
 */
public final class ClubAppSettingsJsonModel$$JsonObjectMapper extends JsonMapper<ClubAppSettingsJsonModel> {
  private static final JsonMapper<CustomHomeScreenSettingsJsonModel> CUSTOM_HOME_SCREEN_SETTINGS_JSON_MODEL_MAPPER = LoganSquare.mapperFor(CustomHomeScreenSettingsJsonModel.class);
  private static final JsonMapper<NavigationItemJsonModel> NAVIGATION_ITEM_JSON_MODEL_MAPPER = LoganSquare.mapperFor(NavigationItemJsonModel.class);

  @Override
  public final ClubAppSettingsJsonModel parse(JsonParser jsonParser) throws IOException {
    ClubAppSettingsJsonModel instance = new ClubAppSettingsJsonModel();
    // A fresh parser has no current token yet, so it is moved onto the first one; a parser already
    // positioned by an enclosing mapper stays where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or a number, is skipped and yields null
    // instead of a model.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value of a field that parseField did not read when that value is an object or
      // array. After a read array or nested object the parser sits on its end token, and nothing
      // is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(ClubAppSettingsJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("club_id".equals(fieldName)) {
      instance.clubId = jsonParser.getValueAsLong();
    } else if ("custom_home_screen_settings".equals(fieldName)) {
      instance.customHomeScreenSettings = CUSTOM_HOME_SCREEN_SETTINGS_JSON_MODEL_MAPPER.parse(jsonParser);
    } else if ("navigation_items".equals(fieldName)) {
      // Any value but an array, JSON null included, sets the list to null; a null item inside the
      // array is kept as a null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<NavigationItemJsonModel> list = new ArrayList<NavigationItemJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(NAVIGATION_ITEM_JSON_MODEL_MAPPER.parse(jsonParser));
        }
        instance.navigationItems = list;
      } else {
        instance.navigationItems = null;
      }
    }
  }

  @Override
  public final void serialize(ClubAppSettingsJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("club_id", object.clubId);
    if (object.customHomeScreenSettings != null) {
      jsonGenerator.writeFieldName("custom_home_screen_settings");
      CUSTOM_HOME_SCREEN_SETTINGS_JSON_MODEL_MAPPER.serialize(object.customHomeScreenSettings, jsonGenerator, true);
    }
    List<NavigationItemJsonModel> navigationItemsList = object.navigationItems;
    if (navigationItemsList != null) {
      jsonGenerator.writeFieldName("navigation_items");
      jsonGenerator.writeStartArray();
      for (NavigationItemJsonModel element : navigationItemsList) {
        if (element != null) {
          NAVIGATION_ITEM_JSON_MODEL_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
