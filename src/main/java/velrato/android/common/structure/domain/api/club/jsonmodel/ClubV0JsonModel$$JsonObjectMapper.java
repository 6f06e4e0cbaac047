/*
 * Reads and writes a whole club record. Scalar fields are read straight from the parser, the
 * coordinates and features objects go to their own mappers, and opening_periods, services, devices
 * and products are read as arrays. parse walks the object's fields and parseField dispatches on
 * each name. serialize writes the fields back in the same order as parseField checks them, leaves
 * out null references, and always writes capacity, club_id and show_services. The four nested
 * mappers are fetched once, when this class is loaded, and shared by every instance.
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
 * Reads and writes ClubV0JsonModel; written by hand in the shape of the generated mappers.
 */
public final class ClubV0JsonModel$$JsonObjectMapper extends JsonMapper<ClubV0JsonModel> {
  private static final JsonMapper<ClubCoordinatesJsonModel> CLUB_COORDINATES_JSON_MODEL_MAPPER = LoganSquare.mapperFor(ClubCoordinatesJsonModel.class);
  /**
   * Features are only passed through this mapper's parse and serialize; how their contents are
   * mapped is up to the mapper LoganSquare returns for ClubFeatureJsonModel.
   */
  private static final JsonMapper<ClubFeatureJsonModel> CLUB_FEATURE_JSON_MODEL_MAPPER = LoganSquare.mapperFor(ClubFeatureJsonModel.class);
  private static final JsonMapper<ClubOpeningPeriodJsonModel> CLUB_OPENING_PERIOD_JSON_MODEL_MAPPER = LoganSquare.mapperFor(ClubOpeningPeriodJsonModel.class);
  private static final JsonMapper<ClubServiceJsonModel> CLUB_SERVICE_JSON_MODEL_MAPPER = LoganSquare.mapperFor(ClubServiceJsonModel.class);

  @Override
  public final ClubV0JsonModel parse(JsonParser jsonParser) throws IOException {
    ClubV0JsonModel instance = new ClubV0JsonModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, JSON null included, returns null rather than an empty club.
    // skipChildren steps over an array given in its place.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Nested objects and arrays that parseField consumes leave the parser on their closing
      // token, where this call does nothing. It only matters for unknown fields holding an object
      // or array, which it skips whole.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(ClubV0JsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names are matched exactly and in this order. A name not listed, or one that differs only in
    // case such as "Club_ID", is ignored and the field keeps its prior value.
    if ("accent_color".equals(fieldName)) {
      instance.accentColor = jsonParser.getValueAsString((String) null);
    } else if ("address".equals(fieldName)) {
      instance.address = jsonParser.getValueAsString((String) null);
    } else if ("blog_url".equals(fieldName)) {
      instance.blogUrl = jsonParser.getValueAsString((String) null);
    } else if ("booking_url".equals(fieldName)) {
      instance.bookingUrl = jsonParser.getValueAsString((String) null);
    } else if ("brand_name".equals(fieldName)) {
      instance.brandName = jsonParser.getValueAsString((String) null);
    } else if ("capacity".equals(fieldName)) {
      // A capacity sent as "120" is parsed to 120. A JSON null or text that is not a number gives
      // 0.
      instance.capacity = jsonParser.getValueAsInt();
    } else if ("city".equals(fieldName)) {
      instance.city = jsonParser.getValueAsString((String) null);
    } else if ("country".equals(fieldName)) {
      instance.country = jsonParser.getValueAsString((String) null);
    } else if ("club_id".equals(fieldName)) {
      // A JSON null or non-numeric text here gives 0. parent_club_id below, by contrast, keeps
      // null apart from a number.
      instance.clubId = jsonParser.getValueAsLong();
    } else if ("coordinates".equals(fieldName)) {
      // The coordinates mapper consumes the whole object and stops on its closing brace. A null or
      // non-object value stores null.
      instance.coordinates = CLUB_COORDINATES_JSON_MODEL_MAPPER.parse(jsonParser);
    } else if ("cover_url".equals(fieldName)) {
      instance.coverUrl = jsonParser.getValueAsString((String) null);
    } else if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString((String) null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString((String) null);
    } else if ("domain".equals(fieldName)) {
      instance.domain = jsonParser.getValueAsString((String) null);
    } else if ("devices".equals(fieldName)) {
      // devices is read only when the value is an array. Any other value, JSON null included, sets
      // the list to null, and parse's skipChildren then steps over an object.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // JSON null elements are kept as null entries. Other scalars are stored as text, so a 5
          // in the array becomes "5".
          list.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsString((String) null));
        }
        instance.devices = list;
      } else {
        instance.devices = null;
      }
    } else if ("facebook_url".equals(fieldName)) {
      instance.facebookUrl = jsonParser.getValueAsString((String) null);
    } else if ("fax".equals(fieldName)) {
      instance.fax = jsonParser.getValueAsString((String) null);
    } else if ("googleplus_url".equals(fieldName)) {
      instance.googleplusUrl = jsonParser.getValueAsString((String) null);
    } else if ("image_url".equals(fieldName)) {
      instance.imageUrl = jsonParser.getValueAsString((String) null);
    } else if ("instagram_url".equals(fieldName)) {
      instance.instagramUrl = jsonParser.getValueAsString((String) null);
    } else if ("features".equals(fieldName)) {
      // The whole features value is handed to the ClubFeatureJsonModel mapper, and the stored
      // result is whatever that mapper returns.
      instance.features = CLUB_FEATURE_JSON_MODEL_MAPPER.parse(jsonParser);
    } else if ("linkedin_url".equals(fieldName)) {
      instance.linkedinUrl = jsonParser.getValueAsString((String) null);
    } else if ("location".equals(fieldName)) {
      instance.location = jsonParser.getValueAsString((String) null);
    } else if ("logo_url".equals(fieldName)) {
      instance.logoUrl = jsonParser.getValueAsString((String) null);
    } else if ("map_image_url".equals(fieldName)) {
      instance.mapImageUrl = jsonParser.getValueAsString((String) null);
    } else if ("map_url".equals(fieldName)) {
      instance.mapUrl = jsonParser.getValueAsString((String) null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString((String) null);
    } else if ("opening_periods".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ClubOpeningPeriodJsonModel> list = new ArrayList<ClubOpeningPeriodJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element goes through the opening-period mapper, which returns null for a JSON
          // null element; that null stays in the list.
          list.add(CLUB_OPENING_PERIOD_JSON_MODEL_MAPPER.parse(jsonParser));
        }
        instance.openingPeriods = list;
      } else {
        instance.openingPeriods = null;
      }
    } else if ("parent_club_id".equals(fieldName)) {
      // parent_club_id keeps three cases apart. An absent field leaves whatever the model already
      // held, a JSON null stores null, and any other value is read as a long, so "7" gives 7 and
      // non-numeric text gives 0.
      instance.parentClubId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
    } else if ("pinterest_url".equals(fieldName)) {
      instance.pinterestUrl = jsonParser.getValueAsString((String) null);
    } else if ("phone".equals(fieldName)) {
      instance.phone = jsonParser.getValueAsString((String) null);
    } else if ("primary_color".equals(fieldName)) {
      instance.primaryColor = jsonParser.getValueAsString((String) null);
    } else if ("products".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Follows the same rules as devices: null elements are kept, and numeric elements are
          // stored as text.
          list.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsString((String) null));
        }
        instance.products = list;
      } else {
        instance.products = null;
      }
    } else if ("secondary_color".equals(fieldName)) {
      instance.secondaryColor = jsonParser.getValueAsString((String) null);
    } else if ("services".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ClubServiceJsonModel> list = new ArrayList<ClubServiceJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Service elements go through their own mapper, and null elements come back as null
          // entries.
          list.add(CLUB_SERVICE_JSON_MODEL_MAPPER.parse(jsonParser));
        }
        instance.services = list;
      } else {
        instance.services = null;
      }
    } else if ("short_description".equals(fieldName)) {
      instance.shortDescription = jsonParser.getValueAsString((String) null);
    } else if ("show_services".equals(fieldName)) {
      // getValueAsBoolean reads true and false, treats a nonzero integer as true, and gives false
      // for anything else, JSON null included.
      instance.showServices = jsonParser.getValueAsBoolean();
    } else if ("source_id".equals(fieldName)) {
      instance.sourceId = jsonParser.getValueAsString((String) null);
    } else if ("state".equals(fieldName)) {
      instance.state = jsonParser.getValueAsString((String) null);
    } else if ("tertiary_color".equals(fieldName)) {
      instance.tertiaryColor = jsonParser.getValueAsString((String) null);
    } else if ("timezone".equals(fieldName)) {
      // The JSON name is "timezone" while the field is timeZone; serialize writes the same JSON
      // name, so the two stay in step.
      instance.timeZone = jsonParser.getValueAsString((String) null);
    } else if ("twitter_url".equals(fieldName)) {
      instance.twitterUrl = jsonParser.getValueAsString((String) null);
    } else if ("vimeo_url".equals(fieldName)) {
      instance.vimeoUrl = jsonParser.getValueAsString((String) null);
    } else if ("website".equals(fieldName)) {
      instance.website = jsonParser.getValueAsString((String) null);
    } else if ("youtube_url".equals(fieldName)) {
      instance.youtubeUrl = jsonParser.getValueAsString((String) null);
    } else if ("zip_code".equals(fieldName)) {
      instance.zipCode = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public final void serialize(ClubV0JsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.accentColor != null) {
      jsonGenerator.writeStringField("accent_color", object.accentColor);
    }
    if (object.address != null) {
      jsonGenerator.writeStringField("address", object.address);
    }
    if (object.blogUrl != null) {
      jsonGenerator.writeStringField("blog_url", object.blogUrl);
    }
    if (object.bookingUrl != null) {
      jsonGenerator.writeStringField("booking_url", object.bookingUrl);
    }
    if (object.brandName != null) {
      jsonGenerator.writeStringField("brand_name", object.brandName);
    }
    // capacity and club_id are written without a null check, so a club whose values were never set
    // still sends them with its defaults.
    jsonGenerator.writeNumberField("capacity", object.capacity);
    if (object.city != null) {
      jsonGenerator.writeStringField("city", object.city);
    }
    if (object.country != null) {
      jsonGenerator.writeStringField("country", object.country);
    }
    jsonGenerator.writeNumberField("club_id", object.clubId);
    // The field name must come before the nested call. The mapper is told to open and close its
    // own braces, which gives "coordinates":{...}.
    if (object.coordinates != null) {
      jsonGenerator.writeFieldName("coordinates");
      CLUB_COORDINATES_JSON_MODEL_MAPPER.serialize(object.coordinates, jsonGenerator, true);
    }
    if (object.coverUrl != null) {
      jsonGenerator.writeStringField("cover_url", object.coverUrl);
    }
    if (object.email != null) {
      jsonGenerator.writeStringField("email", object.email);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    if (object.domain != null) {
      jsonGenerator.writeStringField("domain", object.domain);
    }
    // Null entries are dropped on the way out, so ["a", null, "b"] read in is written back as
    // ["a","b"]. An empty list is still written as [].
    List<String> devicesList = object.devices;
    if (devicesList != null) {
      jsonGenerator.writeFieldName("devices");
      jsonGenerator.writeStartArray();
      for (String element : devicesList) {
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.facebookUrl != null) {
      jsonGenerator.writeStringField("facebook_url", object.facebookUrl);
    }
    if (object.fax != null) {
      jsonGenerator.writeStringField("fax", object.fax);
    }
    if (object.googleplusUrl != null) {
      jsonGenerator.writeStringField("googleplus_url", object.googleplusUrl);
    }
    if (object.imageUrl != null) {
      jsonGenerator.writeStringField("image_url", object.imageUrl);
    }
    if (object.instagramUrl != null) {
      jsonGenerator.writeStringField("instagram_url", object.instagramUrl);
    }
    // As with coordinates, the name is written first and the features mapper writes the braces
    // around its own fields.
    if (object.features != null) {
      jsonGenerator.writeFieldName("features");
      CLUB_FEATURE_JSON_MODEL_MAPPER.serialize(object.features, jsonGenerator, true);
    }
    if (object.linkedinUrl != null) {
      jsonGenerator.writeStringField("linkedin_url", object.linkedinUrl);
    }
    if (object.location != null) {
      jsonGenerator.writeStringField("location", object.location);
    }
    if (object.logoUrl != null) {
      jsonGenerator.writeStringField("logo_url", object.logoUrl);
    }
    if (object.mapImageUrl != null) {
      jsonGenerator.writeStringField("map_image_url", object.mapImageUrl);
    }
    if (object.mapUrl != null) {
      jsonGenerator.writeStringField("map_url", object.mapUrl);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    List<ClubOpeningPeriodJsonModel> openingPeriodsList = object.openingPeriods;
    if (openingPeriodsList != null) {
      jsonGenerator.writeFieldName("opening_periods");
      jsonGenerator.writeStartArray();
      for (ClubOpeningPeriodJsonModel element : openingPeriodsList) {
        if (element != null) {
          // Null periods, which parse keeps for JSON null elements, are skipped here, so the
          // written array can be shorter than the one that was read.
          CLUB_OPENING_PERIOD_JSON_MODEL_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // A null parent is left out rather than written as JSON null, so reading this output back
    // leaves parentClubId untouched instead of setting it to null.
    if (object.parentClubId != null) {
      jsonGenerator.writeNumberField("parent_club_id", object.parentClubId);
    }
    if (object.pinterestUrl != null) {
      jsonGenerator.writeStringField("pinterest_url", object.pinterestUrl);
    }
    if (object.phone != null) {
      jsonGenerator.writeStringField("phone", object.phone);
    }
    if (object.primaryColor != null) {
      jsonGenerator.writeStringField("primary_color", object.primaryColor);
    }
    List<String> productsList = object.products;
    if (productsList != null) {
      jsonGenerator.writeFieldName("products");
      jsonGenerator.writeStartArray();
      for (String element : productsList) {
        if (element != null) {
          // Like devices, null product entries are skipped, so numbers read in as text come back
          // out as JSON strings and nulls disappear.
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.secondaryColor != null) {
      jsonGenerator.writeStringField("secondary_color", object.secondaryColor);
    }
    List<ClubServiceJsonModel> servicesList = object.services;
    if (servicesList != null) {
      jsonGenerator.writeFieldName("services");
      jsonGenerator.writeStartArray();
      for (ClubServiceJsonModel element : servicesList) {
        if (element != null) {
          // Null services are skipped, and each remaining service is written as its own object
          // inside the array.
          CLUB_SERVICE_JSON_MODEL_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.shortDescription != null) {
      jsonGenerator.writeStringField("short_description", object.shortDescription);
    }
    // show_services has no null check and is written on every call, even when the club never
    // received it.
    jsonGenerator.writeBooleanField("show_services", object.showServices);
    if (object.sourceId != null) {
      jsonGenerator.writeStringField("source_id", object.sourceId);
    }
    if (object.state != null) {
      jsonGenerator.writeStringField("state", object.state);
    }
    if (object.tertiaryColor != null) {
      jsonGenerator.writeStringField("tertiary_color", object.tertiaryColor);
    }
    if (object.timeZone != null) {
      // Written under "timezone" to match the name parseField reads.
      jsonGenerator.writeStringField("timezone", object.timeZone);
    }
    if (object.twitterUrl != null) {
      jsonGenerator.writeStringField("twitter_url", object.twitterUrl);
    }
    if (object.vimeoUrl != null) {
      jsonGenerator.writeStringField("vimeo_url", object.vimeoUrl);
    }
    if (object.website != null) {
      jsonGenerator.writeStringField("website", object.website);
    }
    if (object.youtubeUrl != null) {
      jsonGenerator.writeStringField("youtube_url", object.youtubeUrl);
    }
    if (object.zipCode != null) {
      jsonGenerator.writeStringField("zip_code", object.zipCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
