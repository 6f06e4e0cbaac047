/*
 * Converts between JSON and BodyMetricApiResponseJsonModel. The "result" key is handled here as an
 * array of body metrics parsed one by one, and every other key goes to the mapper LoganSquare
 * returns for BaseApiResponse<BodyMetricJsonModel>, which fills the inherited fields; serialize
 * mirrors this, writing result before the parent's fields.
 */
package velrato.android.common.structure.domain.api.bodymetric.response.parser;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.bodymetric.jsonmodel.BodyMetricJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes BodyMetricApiResponseJsonModel; written by hand in the shape of the generated mappers.
 */
public final class BodyMetricApiResponseJsonModel$$JsonObjectMapper extends JsonMapper<BodyMetricApiResponseJsonModel> {
  /**
   * Shared by all instances; used for every element of the result array in both directions.
   */
  private static final JsonMapper<BodyMetricJsonModel> BODY_METRIC_JSON_MODEL_MAPPER = LoganSquare.mapperFor(BodyMetricJsonModel.class);
  /**
   * Each mapper instance resolves its own parent mapper when it is created.
   */
  private JsonMapper<BaseApiResponse<BodyMetricJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<BodyMetricJsonModel>>() {});

  @Override
  public final BodyMetricApiResponseJsonModel parse(JsonParser jsonParser) throws IOException {
    BodyMetricApiResponseJsonModel instance = new BodyMetricApiResponseJsonModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A response body that is not an object yields null, not an empty response.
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
  public final void parseField(BodyMetricApiResponseJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      // Only an array fills result; a null or scalar result sets it to null, and an empty array
      // gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<BodyMetricJsonModel> list = new ArrayList<BodyMetricJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Parsing leaves the parser on the element's last token, so the next nextToken moves on;
          // a JSON null element adds null to the list.
          list.add(BODY_METRIC_JSON_MODEL_MAPPER.parse(jsonParser));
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
  public final void serialize(BodyMetricApiResponseJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<BodyMetricJsonModel> resultList = object.result;
    if (resultList != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();
      for (BodyMetricJsonModel element : resultList) {
        // Null entries are skipped rather than written as JSON null.
        if (element != null) {
          BODY_METRIC_JSON_MODEL_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false keeps the parent's fields inside the object opened above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
