/*
 * Converts between JSON objects and BannerJsonModel. parse reads one object field by field through
 * parseField, leaving unmatched keys at their defaults; serialize writes the numbers and the
 * deleted flag always, but the strings and the two validity bounds only when non-null, so null
 * fields are omitted rather than written as JSON null.
 */
package velrato.android.common.structure.domain.api.banner.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes BannerJsonModel; written by hand in the shape of the generated mappers.
 */
public final class BannerJsonModel$$JsonObjectMapper extends JsonMapper<BannerJsonModel> {
  @Override
  public final BannerJsonModel parse(JsonParser jsonParser) throws IOException {
    BannerJsonModel instance = new BannerJsonModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A banner that is not an object, e.g. a null entry inside a result array, is skipped and
    // returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Without this, an unknown field holding an object or array would leave the loop inside that
      // value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(BannerJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("club_id".equals(fieldName)) {
      // club_id and id are primitive longs, so a null or missing value leaves 0.
      instance.clubId = jsonParser.getValueAsLong();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("image".equals(fieldName)) {
      instance.image = jsonParser.getValueAsString((String) null);
    } else if ("order".equals(fieldName)) {
      instance.order = jsonParser.getValueAsInt();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString((String) null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString((String) null);
    } else if ("url_type".equals(fieldName)) {
      instance.urlType = jsonParser.getValueAsString((String) null);
    } else if ("valid_from".equals(fieldName)) {
      // A JSON null is checked first so it stays null instead of becoming 0; "valid_from": 1500
      // gives 1500, "valid_from": null gives null, and a missing key also leaves null.
      instance.validFrom = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (long) jsonParser.getValueAsLong() : null;
    } else if ("valid_until".equals(fieldName)) {
      instance.validUntil = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (long) jsonParser.getValueAsLong() : null;
    } else if ("deleted".equals(fieldName)) {
      // Read as a boolean, so a null or unreadable value becomes false.
      instance.deleted = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public final void serialize(BannerJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("club_id", object.clubId);
    jsonGenerator.writeNumberField("id", object.id);
    if (object.image != null) {
      jsonGenerator.writeStringField("image", object.image);
    }
    jsonGenerator.writeNumberField("order", object.order);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (object.urlType != null) {
      jsonGenerator.writeStringField("url_type", object.urlType);
    }
    // Null bounds are left out, so a banner parsed with "valid_until": null serializes without
    // that key.
    if (object.validFrom != null) {
      jsonGenerator.writeNumberField("valid_from", object.validFrom.longValue());
    }
    if (object.validUntil != null) {
      jsonGenerator.writeNumberField("valid_until", object.validUntil.longValue());
    }
    jsonGenerator.writeBooleanField("deleted", object.deleted);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
