/*
 * Reads and writes ClubApiResponse by handling the "result" array itself and passing every other
 * key to the BaseApiResponse mapper. That mapper fills the fields the base class declares into the
 * same instance. Writing follows the same split: the result array comes first, then the base
 * fields are appended inside the same object.
 */
package velrato.android.common.structure.domain.api.club.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV0JsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes ClubApiResponse; written by hand in the shape of the generated mappers.
 */
public final class ClubApiResponse$$JsonObjectMapper extends JsonMapper<ClubApiResponse> {
  private static final JsonMapper<ClubV0JsonModel> CLUB_V0_JSON_MODEL_MAPPER = LoganSquare.mapperFor(ClubV0JsonModel.class);
  /**
   * An instance field rather than a static one. The empty anonymous ParameterizedType subclass
   * keeps the generic argument at runtime, which lets LoganSquare find the mapper for
   * BaseApiResponse of ClubV0JsonModel.
   */
  private JsonMapper<BaseApiResponse<ClubV0JsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<ClubV0JsonModel>>() {});

  @Override
  public final ClubApiResponse parse(JsonParser jsonParser) throws IOException {
    ClubApiResponse instance = new ClubApiResponse();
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
  public final void parseField(ClubApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A value that is not an array, JSON null included, sets result to null, so getResult then
    // returns null rather than an empty list. Elements that are not objects are stored as null.
    if ("result".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ClubV0JsonModel> list = new ArrayList<ClubV0JsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(CLUB_V0_JSON_MODEL_MAPPER.parse(jsonParser));
        }
        instance.result = list;
      } else {
        instance.result = null;
      }
    } else {
      // Unknown keys reach the parent mapper as well, so what happens to them depends on that
      // mapper and not on this class.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public final void serialize(ClubApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ClubV0JsonModel> resultList = object.result;
    if (resultList != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();
      for (ClubV0JsonModel element : resultList) {
        if (element != null) {
          CLUB_V0_JSON_MODEL_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false makes the parent write only its fields, inside the object opened above rather
    // than in a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
