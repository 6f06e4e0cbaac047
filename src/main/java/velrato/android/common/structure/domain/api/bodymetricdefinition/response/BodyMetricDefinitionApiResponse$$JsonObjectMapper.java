/*
 * Reads and writes the list response for body metric definitions. The "result" array is handled
 * here, one element at a time through the single-definition mapper, and every other field goes to
 * the mapper LoganSquare returns for BaseApiResponse of that model. serialize writes the list
 * first and then lets the base mapper add its fields to the same object.
 */
package velrato.android.common.structure.domain.api.bodymetricdefinition.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.bodymetricdefinition.jsonmodel.BodyMetricDefinitionJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes BodyMetricDefinitionApiResponse; written by hand in the shape of the generated mappers.
 */
public final class BodyMetricDefinitionApiResponse$$JsonObjectMapper extends JsonMapper<BodyMetricDefinitionApiResponse> {
  private static final JsonMapper<BodyMetricDefinitionJsonModel> BODY_METRIC_DEFINITION_JSON_MODEL_MAPPER = LoganSquare.mapperFor(BodyMetricDefinitionJsonModel.class);
  /**
   * Handles every field name except "result". It is looked up through a ParameterizedType so
   * LoganSquare can find the mapper for that generic base type.
   */
  private JsonMapper<BaseApiResponse<BodyMetricDefinitionJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<BodyMetricDefinitionJsonModel>>() {});

  @Override
  public final BodyMetricDefinitionApiResponse parse(JsonParser jsonParser) throws IOException {
    BodyMetricDefinitionApiResponse instance = new BodyMetricDefinitionApiResponse();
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
  public final void parseField(BodyMetricDefinitionApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<BodyMetricDefinitionJsonModel> list = new ArrayList<BodyMetricDefinitionJsonModel>();
        // Each element goes through the definition mapper. A JSON null element makes that mapper
        // return null, and the null is added to the list as it is. The loop ends on END_ARRAY,
        // where the skipChildren in parse does nothing.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(BODY_METRIC_DEFINITION_JSON_MODEL_MAPPER.parse(jsonParser));
        }
        instance.result = list;
      } else {
        // A result that is not an array, such as null or an object, clears the list. parse's
        // skipChildren then steps over an object.
        instance.result = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public final void serialize(BodyMetricDefinitionApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<BodyMetricDefinitionJsonModel> resultList = object.result;
    if (resultList != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();
      for (BodyMetricDefinitionJsonModel element : resultList) {
        // Null entries are dropped, so a list read from [{...}, null] is written back with one
        // element.
        if (element != null) {
          BODY_METRIC_DEFINITION_JSON_MODEL_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // false stops the base mapper from opening or closing an object of its own, so its fields land
    // inside this object after "result".
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
