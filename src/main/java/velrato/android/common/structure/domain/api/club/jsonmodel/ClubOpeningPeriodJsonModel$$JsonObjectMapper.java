/*
 * Reads and writes one ClubOpeningPeriodJsonModel, made of a day number and open and close times
 * held as text. parse visits each field of the object, and parseField fills the three known names
 * and ignores the others.
 */
package velrato.android.common.structure.domain.api.club.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes ClubOpeningPeriodJsonModel; written by hand in the shape of the generated mappers.
 */
public final class ClubOpeningPeriodJsonModel$$JsonObjectMapper extends JsonMapper<ClubOpeningPeriodJsonModel> {
  @Override
  public final ClubOpeningPeriodJsonModel parse(JsonParser jsonParser) throws IOException {
    ClubOpeningPeriodJsonModel instance = new ClubOpeningPeriodJsonModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as a null entry in an opening_periods array, returns
    // null rather than an empty model.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(ClubOpeningPeriodJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("close_time".equals(fieldName)) {
      instance.closeTime = jsonParser.getValueAsString((String) null);
    } else if ("day".equals(fieldName)) {
      // A day sent as the string "3" is parsed to 3. A JSON null or text that is not a number
      // gives 0.
      instance.day = jsonParser.getValueAsInt();
    } else if ("open_time".equals(fieldName)) {
      instance.openTime = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public final void serialize(ClubOpeningPeriodJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.closeTime != null) {
      jsonGenerator.writeStringField("close_time", object.closeTime);
    }
    // day has no null check, so a period whose day was never set is still written with its
    // default. The two times are written only when set.
    jsonGenerator.writeNumberField("day", object.day);
    if (object.openTime != null) {
      jsonGenerator.writeStringField("open_time", object.openTime);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
