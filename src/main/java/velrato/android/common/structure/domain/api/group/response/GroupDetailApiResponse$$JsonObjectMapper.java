/*
 * Reads a response object that holds a single group under "group", not a list, and writes it back.
 * The "group" value is passed whole to the GroupJsonModel mapper, and every other key goes to the
 * mapper for BaseApiResponse<GroupJsonModel>. serialize mirrors this by writing the group first
 * and then the parent's fields inside the same object.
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

/**
 * Reads and writes GroupDetailApiResponse; written by hand in the shape of the generated mappers.
 */
public final class GroupDetailApiResponse$$JsonObjectMapper extends JsonMapper<GroupDetailApiResponse> {
  private static final JsonMapper<GroupJsonModel> GROUP_JSON_MODEL_MAPPER = LoganSquare.mapperFor(GroupJsonModel.class);
  private JsonMapper<BaseApiResponse<GroupJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<GroupJsonModel>>() {});

  @Override
  public final GroupDetailApiResponse parse(JsonParser jsonParser) throws IOException {
    GroupDetailApiResponse instance = new GroupDetailApiResponse();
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
  public final void parseField(GroupDetailApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("group".equals(fieldName)) {
      // The parser already sits on the value, so the group mapper starts at its brace; a JSON null
      // or non-object value leaves group null.
      instance.group = GROUP_JSON_MODEL_MAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public final void serialize(GroupDetailApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null group writes no key at all rather than "group": null.
    if (object.group != null) {
      jsonGenerator.writeFieldName("group");
      GROUP_JSON_MODEL_MAPPER.serialize(object.group, jsonGenerator, true);
    }
    // The parent's fields follow the group inside the one object, because false stops the parent
    // from opening its own.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
