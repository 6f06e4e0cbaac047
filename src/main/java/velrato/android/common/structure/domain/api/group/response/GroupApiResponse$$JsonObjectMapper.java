/*
 * Reads a response object whose "result" array holds group records, and writes it back. Keys other
 * than "result" go to the mapper LoganSquare resolves for BaseApiResponse<GroupJsonModel>, so
 * shared response fields are handled there, and each array element is handed to the GroupJsonModel
 * mapper. serialize writes "result" first and then asks the parent mapper for its fields inside
 * the same object.
 */
package velrato.android.common.structure.domain.api.group.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.group.jsonmodel.GroupJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes GroupApiResponse; written by hand in the shape of the generated mappers.
 */
public final class GroupApiResponse$$JsonObjectMapper extends JsonMapper<GroupApiResponse> {
  /**
   * Looked up once for the class and shared by every call.
   */
  private static final JsonMapper<GroupJsonModel> GROUP_JSON_MODEL_MAPPER = LoganSquare.mapperFor(GroupJsonModel.class);
  /**
   * An instance field, so each mapper object resolves its own parent mapper when it is built; the
   * anonymous ParameterizedType subclass keeps the generic argument available at run time.
   */
  private JsonMapper<BaseApiResponse<GroupJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<GroupJsonModel>>() {});

  @Override
  public final GroupApiResponse parse(JsonParser jsonParser) throws IOException {
    GroupApiResponse instance = new GroupApiResponse();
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
  public final void parseField(GroupApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      // A value that is not an array, such as JSON null, sets result to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<GroupJsonModel> list = new ArrayList<GroupJsonModel>();
        // Example: [{...}, null] gives a two-item list whose second item is null, since the
        // element mapper returns null for non-objects.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(GROUP_JSON_MODEL_MAPPER.parse(jsonParser));
        }
        instance.result = list;
      } else {
        instance.result = null;
      }
    } else {
      // Every other key, known or not, is passed up so the base response's fields are filled on
      // this same instance.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public final void serialize(GroupApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<GroupJsonModel> resultList = object.result;
    if (resultList != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();
      for (GroupJsonModel element : resultList) {
        // Null items are dropped, so the written array can be shorter than the list.
        if (element != null) {
          GROUP_JSON_MODEL_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // false tells the parent mapper to add its fields to the object already open here rather than
    // open its own.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
