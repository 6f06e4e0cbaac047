/*
 * Converts a food plan API response between JSON and FoodPlanApiResponse. Each top-level field
 * that parse finds goes to parseField. There "result" becomes a list of food plans through the
 * FoodPlanJsonModel mapper, and every other name is forwarded to the BaseApiResponse mapper.
 * serialize writes "result" and then appends the parent's fields inside the same braces.
 */
package velrato.android.common.structure.domain.api.foodplan.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.foodplan.jsonmodel.FoodPlanJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes FoodPlanApiResponse; written by hand in the shape of the generated mappers.
 */
public final class FoodPlanApiResponse$$JsonObjectMapper extends JsonMapper<FoodPlanApiResponse> {
  private static final JsonMapper<FoodPlanJsonModel> FOOD_PLAN_JSON_MODEL_MAPPER = LoganSquare.mapperFor(FoodPlanJsonModel.class);
  /**
   * An instance field resolved with a ParameterizedType, so the parent mapper knows the response's
   * element type.
   */
  private JsonMapper<BaseApiResponse<FoodPlanJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<FoodPlanJsonModel>>() {});

  @Override
  public final FoodPlanApiResponse parse(JsonParser jsonParser) throws IOException {
    FoodPlanApiResponse instance = new FoodPlanApiResponse();
    // Advances a parser that has not started yet, so the object check sees the first token.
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
      // skipChildren steps over whole object or array values that the branches above did not read,
      // which keeps the loop on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(FoodPlanApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      // A "result" that is not an array, for example null, sets result to null instead of an empty
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<FoodPlanJsonModel> list = new ArrayList<FoodPlanJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(FOOD_PLAN_JSON_MODEL_MAPPER.parse(jsonParser));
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
  public final void serialize(FoodPlanApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<FoodPlanJsonModel> resultList = object.result;
    if (resultList != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();
      for (FoodPlanJsonModel element : resultList) {
        // Null plans are not written, so the array can come out shorter than the list.
        if (element != null) {
          FOOD_PLAN_JSON_MODEL_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
