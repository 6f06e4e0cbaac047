/*
 * Reads and writes a social update list response. parse loops over the object's keys and passes
 * each value to parseField, which turns a "result" array into SocialUpdateJsonModel elements
 * through the model's own mapper and sends every other key to the BaseApiResponse mapper.
 * serialize mirrors this: it writes the result array, then has the parent mapper add its fields
 * without opening a new object. A non-object top-level value makes parse return null instead of
 * throwing.
 */
package velrato.android.common.structure.domain.api.socialupdate.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.socialupdate.jsonmodel.SocialUpdateJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes SocialUpdateApiResponse; written by hand in the shape of the generated mappers.
 */
public final class SocialUpdateApiResponse$$JsonObjectMapper extends JsonMapper<SocialUpdateApiResponse> {
  private static final JsonMapper<SocialUpdateJsonModel> SOCIAL_UPDATE_JSON_MODEL_MAPPER = LoganSquare.mapperFor(SocialUpdateJsonModel.class);
  /**
   * Typed through ParameterizedType so that LoganSquare resolves the parent mapper for
   * BaseApiResponse with SocialUpdateJsonModel; it handles every key besides "result".
   */
  private JsonMapper<BaseApiResponse<SocialUpdateJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<SocialUpdateJsonModel>>() {});

  @Override
  public final SocialUpdateApiResponse parse(JsonParser jsonParser) throws IOException {
    SocialUpdateApiResponse instance = new SocialUpdateApiResponse();
    // The first token is read only when the parser has not been advanced yet. This lets the same
    // method work at top level and when an outer mapper has already stepped onto the object.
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
      // Consumes whatever nested structure a field's handler left unread, keeping the loop on
      // field boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(SocialUpdateApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      // Only a real array fills the list; a JSON null, object or scalar value sets result to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<SocialUpdateJsonModel> list = new ArrayList<SocialUpdateJsonModel>();
        // Each step lands on an element's first token; the element mapper reads through to its
        // end. For example, [{...},null] yields two entries, the second being null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(SOCIAL_UPDATE_JSON_MODEL_MAPPER.parse(jsonParser));
        }
        instance.result = list;
      } else {
        instance.result = null;
      }
    } else {
      // Inherited fields are read by the parent mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public final void serialize(SocialUpdateApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<SocialUpdateJsonModel> resultList = object.result;
    if (resultList != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();
      for (SocialUpdateJsonModel element : resultList) {
        // Null entries are skipped when writing, so the written array can be shorter than the
        // list.
        if (element != null) {
          SOCIAL_UPDATE_JSON_MODEL_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // false keeps the parent's fields inside the object this method opened.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
