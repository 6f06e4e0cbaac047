/*
 * Reads a response object whose "result" array holds permission records and writes it back out.
 * parse walks the top-level keys. parseField builds the list for "result" by handing each element
 * to the MemberPermissionsJsonModel mapper and sends every other key to the mapper resolved for
 * BaseApiResponse<MemberPermissionsJsonModel>, which fills the base fields on the same instance.
 * serialize writes "result" and then lets the parent mapper add its keys to the object already
 * opened.
 */
package velrato.android.common.structure.domain.api.memberpermissions.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.memberpermissions.jsonmodel.MemberPermissionsJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes MemberPermissionsApiResponse; written by hand in the shape of the generated mappers.
 */
public final class MemberPermissionsApiResponse$$JsonObjectMapper extends JsonMapper<MemberPermissionsApiResponse> {
  private static final JsonMapper<MemberPermissionsJsonModel> MEMBER_PERMISSIONS_JSON_MODEL_MAPPER = LoganSquare.mapperFor(MemberPermissionsJsonModel.class);
  /**
   * Resolved when this mapper is built; the anonymous ParameterizedType subclass carries the full
   * generic type, so the lookup finds the base mapper for this element type.
   */
  private JsonMapper<BaseApiResponse<MemberPermissionsJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<MemberPermissionsJsonModel>>() {});

  @Override
  public final MemberPermissionsApiResponse parse(JsonParser jsonParser) throws IOException {
    MemberPermissionsApiResponse instance = new MemberPermissionsApiResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level JSON null or array yields null instead of a response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Leaves the parser past any nested value that a branch did not consume, so the next
      // nextToken lands on a key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(MemberPermissionsApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<MemberPermissionsJsonModel> list = new ArrayList<MemberPermissionsJsonModel>();
        // Each element mapper call ends on that element's END_OBJECT, so the next nextToken
        // reaches the following element or the closing bracket; an element that is not an object
        // is stored as null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(MEMBER_PERMISSIONS_JSON_MODEL_MAPPER.parse(jsonParser));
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
  public final void serialize(MemberPermissionsApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<MemberPermissionsJsonModel> resultList = object.result;
    if (resultList != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();
      for (MemberPermissionsJsonModel element : resultList) {
        // Null elements are not written, so the output array can be shorter than the list.
        if (element != null) {
          MEMBER_PERMISSIONS_JSON_MODEL_MAPPER.serialize(element, jsonGenerator, true);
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
