/*
 * Reads a response object whose "result" array holds plan definitions and writes it back. parse
 * checks for an opening brace, then reads key by key. Each "result" element is passed to the
 * PlanDefinitionJsonModel mapper, and any other key is delegated to the mapper for
 * BaseApiResponse<PlanDefinitionJsonModel>, which fills the base fields on the same instance.
 * serialize writes the list, then has the parent add its keys without closing the object.
 */
package velrato.android.common.structure.domain.api.plandefinition.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.plandefinition.jsonmodel.PlanDefinitionJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes PlanDefinitionApiResponse; written by hand in the shape of the generated mappers.
 */
public final class PlanDefinitionApiResponse$$JsonObjectMapper extends JsonMapper<PlanDefinitionApiResponse> {
  /**
   * Looked up once for the class and reused for every element.
   */
  private static final JsonMapper<PlanDefinitionJsonModel> PLAN_DEFINITION_JSON_MODEL_MAPPER = LoganSquare.mapperFor(PlanDefinitionJsonModel.class);
  private JsonMapper<BaseApiResponse<PlanDefinitionJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<PlanDefinitionJsonModel>>() {});

  @Override
  public final PlanDefinitionApiResponse parse(JsonParser jsonParser) throws IOException {
    PlanDefinitionApiResponse instance = new PlanDefinitionApiResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Example: input null or [] returns null, not an empty response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Without this skip, an unread nested value would leave the parser inside it, and the loop
      // would misread its inner tokens as keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(PlanDefinitionApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<PlanDefinitionJsonModel> list = new ArrayList<PlanDefinitionJsonModel>();
        // Example: [{...}, 7] gives a two-item list whose second item is null, since the element
        // mapper returns null for a number.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(PLAN_DEFINITION_JSON_MODEL_MAPPER.parse(jsonParser));
        }
        instance.result = list;
      } else {
        // A null or non-array "result" leaves the field null.
        instance.result = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public final void serialize(PlanDefinitionApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<PlanDefinitionJsonModel> resultList = object.result;
    if (resultList != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();
      for (PlanDefinitionJsonModel element : resultList) {
        // Null definitions are left out of the written array.
        if (element != null) {
          PLAN_DEFINITION_JSON_MODEL_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Called with false so the parent's keys share this object's braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
