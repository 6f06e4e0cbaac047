/*
 * Reads and writes a list response of compact users. parse loops over the object's keys,
 * parseField fills the "result" list from UserCompactJsonModel elements using that model's mapper
 * and passes all other keys to the BaseApiResponse mapper, and serialize writes result and then
 * the parent's fields inside one object. A top-level value that is not an object is skipped and
 * yields null.
 */
package velrato.android.common.structure.domain.api.usercompact.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.usercompact.jsonmodel.UserCompactJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes UserCompactApiResponse; written by hand in the shape of the generated mappers.
 */
public final class UserCompactApiResponse$$JsonObjectMapper extends JsonMapper<UserCompactApiResponse> {
  private static final JsonMapper<UserCompactJsonModel> USER_COMPACT_JSON_MODEL_MAPPER = LoganSquare.mapperFor(UserCompactJsonModel.class);
  /**
   * ParameterizedType preserves the type argument so that LoganSquare returns the parent mapper
   * for BaseApiResponse of UserCompactJsonModel.
   */
  private JsonMapper<BaseApiResponse<UserCompactJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<UserCompactJsonModel>>() {});

  @Override
  public final UserCompactApiResponse parse(JsonParser jsonParser) throws IOException {
    UserCompactApiResponse instance = new UserCompactApiResponse();
    // The parser is advanced only when it has no current token yet.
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
      // Skips a nested value that parseField left unread, so that the next step finds a field
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(UserCompactApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      // Sets result to null for a "result" that is JSON null, an object or a scalar.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<UserCompactJsonModel> list = new ArrayList<UserCompactJsonModel>();
        // Each iteration positions the parser on an element's first token, and the element mapper
        // consumes that element. [] gives an empty list, and a null entry becomes null in the
        // list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(USER_COMPACT_JSON_MODEL_MAPPER.parse(jsonParser));
        }
        instance.result = list;
      } else {
        instance.result = null;
      }
    } else {
      // The parent mapper reads the inherited keys.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public final void serialize(UserCompactApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<UserCompactJsonModel> resultList = object.result;
    if (resultList != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();
      for (UserCompactJsonModel element : resultList) {
        // Null users are not written, so the output array can hold fewer entries than the list.
        if (element != null) {
          USER_COMPACT_JSON_MODEL_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // false lets the parent append its fields to this object instead of opening its own.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
