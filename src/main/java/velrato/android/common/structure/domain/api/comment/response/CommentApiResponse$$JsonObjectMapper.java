/*
 * Maps comment API responses between JSON and CommentApiResponse. The object loop in parse feeds
 * each top-level field to parseField. parseField builds the "result" list with the
 * CommentJsonModel mapper and sends any other field name to the BaseApiResponse mapper. serialize
 * mirrors this: it writes "result" and then the parent's fields into the same object.
 */
package velrato.android.common.structure.domain.api.comment.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.comment.jsonmodel.CommentJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes CommentApiResponse; written by hand in the shape of the generated mappers.
 */
public final class CommentApiResponse$$JsonObjectMapper extends JsonMapper<CommentApiResponse> {
  private static final JsonMapper<CommentJsonModel> COMMENT_JSON_MODEL_MAPPER = LoganSquare.mapperFor(CommentJsonModel.class);
  private JsonMapper<BaseApiResponse<CommentJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<CommentJsonModel>>() {});

  @Override
  public final CommentApiResponse parse(JsonParser jsonParser) throws IOException {
    CommentApiResponse instance = new CommentApiResponse();
    // A parser that has not been read yet is moved to its first token before the START_OBJECT
    // check.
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
      // skipChildren steps over object or array values that no parseField branch consumed. After a
      // fully read "result" array the parser is on END_ARRAY, and the call has no effect.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(CommentApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<CommentJsonModel> list = new ArrayList<CommentJsonModel>();
        // Each element goes through the comment mapper, which returns null for a non-object
        // element, so JSON such as [null] yields a one-entry list holding null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COMMENT_JSON_MODEL_MAPPER.parse(jsonParser));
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
  public final void serialize(CommentApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<CommentJsonModel> resultList = object.result;
    if (resultList != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();
      for (CommentJsonModel element : resultList) {
        if (element != null) {
          COMMENT_JSON_MODEL_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false writes the parent's fields without a second pair of braces, inside the object
    // opened above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
