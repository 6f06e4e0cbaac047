/*
 * Converts a club app settings API response between JSON and ClubAppSettingsApiResponse. parse
 * loops over the top-level object and hands each field to parseField. parseField reads "result" as
 * an array of settings through the ClubAppSettingsJsonModel mapper and passes every other field to
 * the BaseApiResponse mapper. serialize writes the result array first, then lets the parent mapper
 * add its fields to the same object.
 */
package velrato.android.common.structure.domain.api.clubsettings.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.clubsettings.jsonmodel.ClubAppSettingsJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes ClubAppSettingsApiResponse; written by hand in the shape of the generated mappers.
 */
public final class ClubAppSettingsApiResponse$$JsonObjectMapper extends JsonMapper<ClubAppSettingsApiResponse> {
  private static final JsonMapper<ClubAppSettingsJsonModel> CLUB_APP_SETTINGS_JSON_MODEL_MAPPER = LoganSquare.mapperFor(ClubAppSettingsJsonModel.class);
  /**
   * Looked up per mapper instance through a ParameterizedType, so that LoganSquare finds the
   * BaseApiResponse mapper for this element type.
   */
  private JsonMapper<BaseApiResponse<ClubAppSettingsJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<ClubAppSettingsJsonModel>>() {});

  @Override
  public final ClubAppSettingsApiResponse parse(JsonParser jsonParser) throws IOException {
    ClubAppSettingsApiResponse instance = new ClubAppSettingsApiResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public final void parseField(ClubAppSettingsApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      // A non-array result, such as JSON null, sets result to null; getResult then returns null
      // rather than an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ClubAppSettingsJsonModel> list = new ArrayList<ClubAppSettingsJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(CLUB_APP_SETTINGS_JSON_MODEL_MAPPER.parse(jsonParser));
        }
        instance.result = list;
      } else {
        instance.result = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public final void serialize(ClubAppSettingsApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ClubAppSettingsJsonModel> resultList = object.result;
    if (resultList != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();
      for (ClubAppSettingsJsonModel element : resultList) {
        // Null entries are left out, so a parsed list that holds nulls comes back shorter when
        // written.
        if (element != null) {
          CLUB_APP_SETTINGS_JSON_MODEL_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false keeps the parent mapper from opening or closing an object of its own, so its
    // fields land beside "result" in one JSON object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
