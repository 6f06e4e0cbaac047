/*
 * Maps a plan instance API response to and from JSON. The "result" array becomes a list of
 * PlanInstanceJsonModel, each read by that model's mapper, and every other key goes to the
 * BaseApiResponse mapper so that inherited fields are filled the same way. serialize writes result
 * first and then lets the parent mapper append its own fields inside the same object. The element
 * mapper is looked up once per class, and the parent mapper once per mapper instance.
 */
package velrato.android.common.structure.domain.api.planinstance.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.planinstance.jsonmodel.PlanInstanceJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes PlanInstanceApiResponse; written by hand in the shape of the generated mappers.
 */
public final class PlanInstanceApiResponse$$JsonObjectMapper extends JsonMapper<PlanInstanceApiResponse> {
  private static final JsonMapper<PlanInstanceJsonModel> PLAN_INSTANCE_JSON_MODEL_MAPPER = LoganSquare.mapperFor(PlanInstanceJsonModel.class);
  /**
   * A ParameterizedType lets LoganSquare find the mapper for the generic parent together with its
   * type argument; both parseField and serialize delegate inherited keys to it.
   */
  private JsonMapper<BaseApiResponse<PlanInstanceJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<PlanInstanceJsonModel>>() {});

  @Override
  public final PlanInstanceApiResponse parse(JsonParser jsonParser) throws IOException {
    PlanInstanceApiResponse instance = new PlanInstanceApiResponse();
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
  public final void parseField(PlanInstanceApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      // A "result" that is null, an object or a scalar sets result to null rather than failing;
      // parse then skips any object value.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<PlanInstanceJsonModel> list = new ArrayList<PlanInstanceJsonModel>();
        // nextToken places the parser on each element's START_OBJECT, which the element mapper
        // expects, and that mapper stops on the element's END_OBJECT. An empty array gives an
        // empty list, and a null element adds null to the list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(PLAN_INSTANCE_JSON_MODEL_MAPPER.parse(jsonParser));
        }
        instance.result = list;
      } else {
        instance.result = null;
      }
    } else {
      // Keys other than "result" are left to the parent mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public final void serialize(PlanInstanceApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<PlanInstanceJsonModel> resultList = object.result;
    if (resultList != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();
      for (PlanInstanceJsonModel element : resultList) {
        // Null elements are dropped on output, so a list [a, null] is written as a one-element
        // array.
        if (element != null) {
          PLAN_INSTANCE_JSON_MODEL_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false stops the parent from opening a second object, so its fields follow the result
    // array inside the object opened above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
