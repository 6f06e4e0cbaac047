/*
 * Maps the current user response between JSON and UserCurrentApiResponse. The "result" array is
 * turned into UserJsonModel entries by that model's mapper, and all other keys are read and
 * written by the BaseApiResponse mapper, so inherited fields share one code path with the other
 * responses. serialize writes result ahead of the parent's fields inside a single object. A
 * non-object input makes parse return null.
 */
package velrato.android.common.structure.domain.api.user.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.user.jsonmodel.UserJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes UserCurrentApiResponse; written by hand in the shape of the generated mappers.
 */
public final class UserCurrentApiResponse$$JsonObjectMapper extends JsonMapper<UserCurrentApiResponse> {
  private static final JsonMapper<UserJsonModel> USER_JSON_MODEL_MAPPER = LoganSquare.mapperFor(UserJsonModel.class);
  /**
   * The ParameterizedType subclass carries the generic argument at runtime, so LoganSquare can
   * pick the mapper for BaseApiResponse of UserJsonModel.
   */
  private JsonMapper<BaseApiResponse<UserJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<UserJsonModel>>() {});

  @Override
  public final UserCurrentApiResponse parse(JsonParser jsonParser) throws IOException {
    UserCurrentApiResponse instance = new UserCurrentApiResponse();
    // Advances only a parser that has not started, so an outer mapper that is already on
    // START_OBJECT is not moved past it.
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
      // Skips any nested value that was not consumed, so the next nextToken lands on a field name
      // or on the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(UserCurrentApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      // A "result" that is not an array, including a JSON null, sets result to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<UserJsonModel> list = new ArrayList<UserJsonModel>();
        // Ends when the array closes, so an empty array yields an empty list; a null element is
        // added as null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(USER_JSON_MODEL_MAPPER.parse(jsonParser));
        }
        instance.result = list;
      } else {
        instance.result = null;
      }
    } else {
      // Every other key is read by the parent mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public final void serialize(UserCurrentApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<UserJsonModel> resultList = object.result;
    if (resultList != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();
      for (UserJsonModel element : resultList) {
        // Null users in the list are left out of the written array.
        if (element != null) {
          USER_JSON_MODEL_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // false writes the parent's fields into the current object instead of a new one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
