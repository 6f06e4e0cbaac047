/*
 * Maps JSON objects to and from ActivityDefinitionApiResponse. Only the "result" field is handled
 * here: on input it becomes a list built element by element with the ActivityDefinitionJsonModel
 * mapper, and on output it is written back as an array. All other fields are delegated to the
 * mapper for BaseApiResponse<ActivityDefinitionJsonModel>, which reads them in parseField and
 * writes them in serialize, after "result".
 */
package velrato.android.common.structure.domain.api.activitydefinition.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ActivityDefinitionApiResponse$$JsonObjectMapper extends JsonMapper<ActivityDefinitionApiResponse> {
  private static final JsonMapper<ActivityDefinitionJsonModel> ACTIVITY_DEFINITION_JSON_MODEL_MAPPER = LoganSquare.mapperFor(ActivityDefinitionJsonModel.class);
  /**
   * The anonymous ParameterizedType carries the generic argument, so this resolves the mapper for
   * the parameterized base response.
   */
  private JsonMapper<BaseApiResponse<ActivityDefinitionJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<ActivityDefinitionJsonModel>>() {});

  @Override
  public final ActivityDefinitionApiResponse parse(JsonParser jsonParser) throws IOException {
    ActivityDefinitionApiResponse instance = new ActivityDefinitionApiResponse();
    // A fresh parser with no current token is stepped onto its first token before the type check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object is skipped and reported as null, not as an empty
    // instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps past the field name so parseField sees the value's first token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array value that parseField left unread; on scalars and end
      // tokens it is a no-op, so the next nextToken lands on the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(ActivityDefinitionApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ActivityDefinitionJsonModel> list = new ArrayList<ActivityDefinitionJsonModel>();
        // Each element starts with the parser on its first token; the loop stops at the closing
        // bracket, so "result": [] gives an empty list, not null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ActivityDefinitionJsonModel item = ACTIVITY_DEFINITION_JSON_MODEL_MAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.result = list;
      } else {
        // A JSON null or any other non-array value clears result.
        instance.result = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public final void serialize(ActivityDefinitionApiResponse instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<ActivityDefinitionJsonModel> lslt = instance.result;
    if (lslt != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();
      for (ActivityDefinitionJsonModel lslt_item : lslt) {
        // Null entries are left out, so the written array can be shorter than the list.
        if (lslt_item != null) {
          ACTIVITY_DEFINITION_JSON_MODEL_MAPPER.serialize(lslt_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Passes false so the parent does not open or close a second object around its fields.
    parentObjectMapper.serialize(instance, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
