/*
 * Converts ClubV1JsonModel to and from JSON one token at a time with Jackson's streaming API.
 * parse checks that an object starts, then for each key it steps to the value and hands it to
 * parseField, which matches the key by exact name and stores the value. serialize writes the same
 * keys back and leaves out every null reference field. Nested coordinates, opening hours and
 * services go through three mappers held in static fields, so each is looked up once when the
 * class loads.
 */
package velrato.android.common.structure.domain.api.club.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes ClubV1JsonModel; written by hand in the shape of the generated mappers.
 */
public final class ClubV1JsonModel$$JsonObjectMapper extends JsonMapper<ClubV1JsonModel> {
  /**
   * Used for both the coordinates key and the location key, because both fields have the same
   * type.
   */
  private static final JsonMapper<ClubCoordinatesJsonModel> CLUB_COORDINATES_JSON_MODEL_MAPPER = LoganSquare.mapperFor(ClubCoordinatesJsonModel.class);
  private static final JsonMapper<ClubOpeningPeriodJsonModel> CLUB_OPENING_PERIOD_JSON_MODEL_MAPPER = LoganSquare.mapperFor(ClubOpeningPeriodJsonModel.class);
  private static final JsonMapper<ClubServiceJsonModel> CLUB_SERVICE_JSON_MODEL_MAPPER = LoganSquare.mapperFor(ClubServiceJsonModel.class);

  @Override
  public final ClubV1JsonModel parse(JsonParser jsonParser) throws IOException {
    ClubV1JsonModel instance = new ClubV1JsonModel();
    // A fresh parser has no current token yet, so one step puts it on the opening brace. A parser
    // handed in by an outer mapper already sits on the value and is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null or a string, is skipped whole and gives
    // null rather than an empty model. A caller that adds the result to a list therefore gets a
    // null element.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, steps to its value and lets parseField consume it. skipChildren then
    // jumps past an object or array that parseField left unread, such as one under an unknown key.
    // It does nothing when the value was a scalar or was already read to its closing token.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(ClubV1JsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are compared exactly and case-sensitively, and an unmatched key sets nothing.
    // getValueAsString with a null default returns null for JSON null or for an object or array
    // value. For a number or boolean it returns the text, so 42 becomes "42".
    if ("address".equals(fieldName)) {
      instance.address = jsonParser.getValueAsString((String) null);
    } else if ("club_id".equals(fieldName)) {
      // getValueAsInt reads a numeric string such as "12" as 12. JSON null, or text that is not a
      // number, reads as 0 rather than failing.
      instance.clubId = jsonParser.getValueAsInt();
    } else if ("color".equals(fieldName)) {
      instance.color = jsonParser.getValueAsString((String) null);
    } else if ("coordinates".equals(fieldName)) {
      instance.coordinates = CLUB_COORDINATES_JSON_MODEL_MAPPER.parse(jsonParser);
    } else if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString((String) null);
    } else if ("facebook_page".equals(fieldName)) {
      instance.facebookPage = jsonParser.getValueAsString((String) null);
    } else if ("location".equals(fieldName)) {
      instance.location = CLUB_COORDINATES_JSON_MODEL_MAPPER.parse(jsonParser);
    } else if ("logo".equals(fieldName)) {
      instance.logo = jsonParser.getValueAsString((String) null);
    } else if ("logo_fallback".equals(fieldName)) {
      instance.logoFallback = jsonParser.getValueAsString((String) null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString((String) null);
    } else if ("opening_hours".equals(fieldName)) {
      // An array becomes a new list with one entry per element. Any other value, JSON null
      // included, sets the field to null, so an empty array and a missing list stay distinct. An
      // element that is not an object is added as null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ClubOpeningPeriodJsonModel> list = new ArrayList<ClubOpeningPeriodJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(CLUB_OPENING_PERIOD_JSON_MODEL_MAPPER.parse(jsonParser));
        }
        instance.openingHours = list;
      } else {
        instance.openingHours = null;
      }
    } else if ("phone".equals(fieldName)) {
      instance.phone = jsonParser.getValueAsString((String) null);
    } else if ("schedule".equals(fieldName)) {
      instance.schedule = jsonParser.getValueAsString((String) null);
    } else if ("services".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ClubServiceJsonModel> list = new ArrayList<ClubServiceJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(CLUB_SERVICE_JSON_MODEL_MAPPER.parse(jsonParser));
        }
        instance.services = list;
      } else {
        instance.services = null;
      }
    } else if ("short_name".equals(fieldName)) {
      instance.shortName = jsonParser.getValueAsString((String) null);
    } else if ("timezone".equals(fieldName)) {
      instance.timezone = jsonParser.getValueAsString((String) null);
    } else if ("website".equals(fieldName)) {
      instance.website = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public final void serialize(ClubV1JsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.address != null) {
      jsonGenerator.writeStringField("address", object.address);
    }
    // Because club_id is a primitive, it is always written, and it comes out as 0 when it was
    // never set.
    jsonGenerator.writeNumberField("club_id", object.clubId);
    if (object.color != null) {
      jsonGenerator.writeStringField("color", object.color);
    }
    if (object.coordinates != null) {
      jsonGenerator.writeFieldName("coordinates");
      CLUB_COORDINATES_JSON_MODEL_MAPPER.serialize(object.coordinates, jsonGenerator, true);
    }
    if (object.email != null) {
      jsonGenerator.writeStringField("email", object.email);
    }
    if (object.facebookPage != null) {
      jsonGenerator.writeStringField("facebook_page", object.facebookPage);
    }
    if (object.location != null) {
      jsonGenerator.writeFieldName("location");
      CLUB_COORDINATES_JSON_MODEL_MAPPER.serialize(object.location, jsonGenerator, true);
    }
    if (object.logo != null) {
      jsonGenerator.writeStringField("logo", object.logo);
    }
    if (object.logoFallback != null) {
      jsonGenerator.writeStringField("logo_fallback", object.logoFallback);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    // Null elements are dropped while writing, so a list read as [a, null, b] is written back with
    // two entries. An empty list still writes an empty array.
    List<ClubOpeningPeriodJsonModel> openingHoursList = object.openingHours;
    if (openingHoursList != null) {
      jsonGenerator.writeFieldName("opening_hours");
      jsonGenerator.writeStartArray();
      for (ClubOpeningPeriodJsonModel element : openingHoursList) {
        if (element != null) {
          CLUB_OPENING_PERIOD_JSON_MODEL_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.phone != null) {
      jsonGenerator.writeStringField("phone", object.phone);
    }
    if (object.schedule != null) {
      jsonGenerator.writeStringField("schedule", object.schedule);
    }
    List<ClubServiceJsonModel> servicesList = object.services;
    if (servicesList != null) {
      jsonGenerator.writeFieldName("services");
      jsonGenerator.writeStartArray();
      for (ClubServiceJsonModel element : servicesList) {
        if (element != null) {
          CLUB_SERVICE_JSON_MODEL_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.shortName != null) {
      jsonGenerator.writeStringField("short_name", object.shortName);
    }
    if (object.timezone != null) {
      jsonGenerator.writeStringField("timezone", object.timezone);
    }
    if (object.website != null) {
      jsonGenerator.writeStringField("website", object.website);
    }
    // With writeStartAndEnd false the caller owns the braces, so these fields land inside an
    // object the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
