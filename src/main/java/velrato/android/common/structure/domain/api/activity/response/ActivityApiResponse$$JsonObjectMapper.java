/*
 * Converts JSON objects to and from ActivityApiResponse with LoganSquare over the Jackson
 * streaming API. parse walks the fields of one object and hands each to parseField. parseField
 * reads the "result" array itself through the ActivityJsonModel mapper and passes every other
 * field to the mapper for BaseApiResponse<ActivityJsonModel>. serialize writes "result" first and
 * then lets that parent mapper add its own fields inside the same object.
 */
package velrato.android.common.structure.domain.api.activity.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.activity.jsonmodel.ActivityJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ActivityApiResponse$$JsonObjectMapper extends JsonMapper<ActivityApiResponse> {
  private static final JsonMapper<ActivityJsonModel> ACTIVITY_JSON_MODEL_MAPPER = LoganSquare.mapperFor(ActivityJsonModel.class);
  /**
   * Handles every field except "result" in both directions; the anonymous ParameterizedType
   * subclass keeps the generic argument, so the lookup targets BaseApiResponse<ActivityJsonModel>
   * and not the raw type.
   */
  private JsonMapper<BaseApiResponse<ActivityJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<ActivityJsonModel>>() {});

  @Override
  public final ActivityApiResponse parse(JsonParser jsonParser) throws IOException {
    ActivityApiResponse instance = new ActivityApiResponse();
    // A parser that has not been advanced yet has no current token, so it is first moved onto one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other top-level value, for example a JSON null or an array, is skipped whole and gives
    // null rather than an empty response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, so parseField starts on the value's first token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren only acts on a start token, so any object or array value that parseField did
      // not consume is jumped over; after a consumed array or a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(ActivityApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      // Any non-array value, such as null or a string, sets result to null instead of failing.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ActivityJsonModel> list = new ArrayList<ActivityJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Whatever the item mapper returns is added, null included.
          ActivityJsonModel item = ACTIVITY_JSON_MODEL_MAPPER.parse(jsonParser);
          list.add(item);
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
  public final void serialize(ActivityApiResponse instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<ActivityJsonModel> lslt = instance.result;
    if (lslt != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();
      for (ActivityJsonModel lslt_item : lslt) {
        // Null entries are dropped on output, so a list of [a, null, b] is written as a
        // two-element array.
        if (lslt_item != null) {
          ACTIVITY_JSON_MODEL_MAPPER.serialize(lslt_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // false because this method has already opened the object, so the parent writes only its
    // fields into it.
    parentObjectMapper.serialize(instance, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
