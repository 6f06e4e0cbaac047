/*
 * Converts CoachClientApiResponse to and from JSON with Jackson's streaming parser and generator.
 * parse walks the top-level object and passes each key to parseField. parseField builds the
 * "result" list itself, using the CoachClientJsonModel mapper for each element, and sends every
 * other key to the BaseApiResponse mapper. serialize writes "result" first and then lets that base
 * mapper add its own fields inside the same object.
 */
package velrato.android.virtuagym.structure.domain.api.coach.client.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.virtuagym.structure.domain.api.coach.client.jsonmodel.CoachClientJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes CoachClientApiResponse; written by hand in the shape of the generated mappers.
 */
public final class CoachClientApiResponse$$JsonObjectMapper extends JsonMapper<CoachClientApiResponse> {
  private static final JsonMapper<CoachClientJsonModel> COACH_CLIENT_JSON_MODEL_MAPPER = LoganSquare.mapperFor(CoachClientJsonModel.class);
  /**
   * The anonymous ParameterizedType subclass keeps the generic argument at runtime, so LoganSquare
   * can look up the mapper for BaseApiResponse of CoachClientJsonModel.
   */
  private JsonMapper<BaseApiResponse<CoachClientJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<CoachClientJsonModel>>() {});

  @Override
  public final CoachClientApiResponse parse(JsonParser jsonParser) throws IOException {
    CoachClientApiResponse instance = new CoachClientApiResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other top-level value, such as JSON null or an array, is skipped and gives null, not an
    // empty response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If a key was left unread on an object or array, this moves past its end, so the next token
      // read is the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(CoachClientApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<CoachClientJsonModel> list = new ArrayList<CoachClientJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element makes the element mapper return null, so it is stored as a null
          // entry in the list.
          list.add(COACH_CLIENT_JSON_MODEL_MAPPER.parse(jsonParser));
        }
        instance.result = list;
      } else {
        // JSON null or any value that is not an array gives null, not an empty list.
        instance.result = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public final void serialize(CoachClientApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<CoachClientJsonModel> resultList = object.result;
    if (resultList != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();
      for (CoachClientJsonModel element : resultList) {
        // Null entries are dropped, so a parsed [{...}, null] is written back with one element.
        if (element != null) {
          COACH_CLIENT_JSON_MODEL_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false stops the base mapper from opening or closing its own object, so its fields
    // join this one after "result".
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
