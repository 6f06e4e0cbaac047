/*
 * Converts MedicalInfoApiResponse to and from JSON with Jackson's streaming API. parse reads one
 * top-level object and hands each key to parseField. parseField decodes "result" element by
 * element with the MedicalInfoJsonModel mapper and forwards all other keys to the mapper of the
 * generic BaseApiResponse. serialize works in the same order: it writes the list, then the base
 * fields, all inside one JSON object.
 */
package velrato.android.virtuagym.structure.domain.api.coach.medical.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.virtuagym.structure.domain.api.coach.medical.jsonmodel.MedicalInfoJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes MedicalInfoApiResponse; written by hand in the shape of the generated mappers.
 */
public final class MedicalInfoApiResponse$$JsonObjectMapper extends JsonMapper<MedicalInfoApiResponse> {
  private static final JsonMapper<MedicalInfoJsonModel> MEDICAL_INFO_JSON_MODEL_MAPPER = LoganSquare.mapperFor(MedicalInfoJsonModel.class);
  private JsonMapper<BaseApiResponse<MedicalInfoJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<MedicalInfoJsonModel>>() {});

  @Override
  public final MedicalInfoApiResponse parse(JsonParser jsonParser) throws IOException {
    MedicalInfoApiResponse instance = new MedicalInfoApiResponse();
    // A parser that has not been read yet has no current token, so it is moved forward once onto
    // the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top level that is not an object, for example JSON null, yields null instead of an empty
    // response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips the body of any nested object or array that parseField did not read, so the
      // loop stays on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(MedicalInfoApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<MedicalInfoJsonModel> list = new ArrayList<MedicalInfoJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // For a JSON null element the element mapper returns null, so the list keeps a null
          // entry at that position.
          list.add(MEDICAL_INFO_JSON_MODEL_MAPPER.parse(jsonParser));
        }
        instance.result = list;
      } else {
        // A non-array value, JSON null included, sets the list to null.
        instance.result = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public final void serialize(MedicalInfoApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<MedicalInfoJsonModel> resultList = object.result;
    // A null list is left out, not written as JSON null, and null elements are skipped.
    if (resultList != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();
      for (MedicalInfoJsonModel element : resultList) {
        if (element != null) {
          MEDICAL_INFO_JSON_MODEL_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false lets the base mapper add its fields to the object that is already open, after
    // "result".
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
