/*
 * Reads and writes the one-key wrapper around a v1 club. parse walks the object and passes each
 * key to parseField, which keeps only "club" and hands it to the shared ClubV1JsonModel mapper.
 * serialize writes that key back only when the club is set.
 */
package velrato.android.common.structure.domain.api.club.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV1JsonModel;

import java.io.IOException;

/**
 * Reads and writes ClubSearchApiResponse; written by hand in the shape of the generated mappers.
 */
public final class ClubSearchApiResponse$$JsonObjectMapper extends JsonMapper<ClubSearchApiResponse> {
  private static final JsonMapper<ClubV1JsonModel> CLUB_V1_JSON_MODEL_MAPPER = LoganSquare.mapperFor(ClubV1JsonModel.class);

  @Override
  public final ClubSearchApiResponse parse(JsonParser jsonParser) throws IOException {
    ClubSearchApiResponse instance = new ClubSearchApiResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A top-level value that is not an object gives null, not an empty response.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Values under any other key are skipped here, whole objects and arrays included.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(ClubSearchApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("club".equals(fieldName)) {
      // If "club" holds null or anything that is not an object, the nested parse returns null and
      // club stays null.
      instance.club = CLUB_V1_JSON_MODEL_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public final void serialize(ClubSearchApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.club != null) {
      jsonGenerator.writeFieldName("club");
      CLUB_V1_JSON_MODEL_MAPPER.serialize(object.club, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
