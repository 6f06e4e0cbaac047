/*
 * Converts MemberNoteApiResponse to and from JSON. parse reads a single top-level object and sends
 * each key to parseField. parseField turns the "result" array into MemberNoteJsonModel objects
 * with that type's mapper and hands every other key to the BaseApiResponse mapper. serialize
 * writes "result" and then the base fields into one object.
 */
package velrato.android.virtuagym.structure.domain.api.coach.note.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.virtuagym.structure.domain.api.coach.note.jsonmodel.MemberNoteJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes MemberNoteApiResponse; written by hand in the shape of the generated mappers.
 */
public final class MemberNoteApiResponse$$JsonObjectMapper extends JsonMapper<MemberNoteApiResponse> {
  private static final JsonMapper<MemberNoteJsonModel> MEMBER_NOTE_JSON_MODEL_MAPPER = LoganSquare.mapperFor(MemberNoteJsonModel.class);
  /**
   * This mapper is looked up once for each instance of this class, through a ParameterizedType
   * subclass that carries the generic type argument.
   */
  private JsonMapper<BaseApiResponse<MemberNoteJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<MemberNoteJsonModel>>() {});

  @Override
  public final MemberNoteApiResponse parse(JsonParser jsonParser) throws IOException {
    MemberNoteApiResponse instance = new MemberNoteApiResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input whose top level is not an object, such as JSON null, returns null and not an empty
    // response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This moves past any object or array value that parseField did not read, such as one under
      // an unknown key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(MemberNoteApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<MemberNoteJsonModel> list = new ArrayList<MemberNoteJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The element mapper returns null for a JSON null entry, so the list can hold null
          // elements.
          list.add(MEMBER_NOTE_JSON_MODEL_MAPPER.parse(jsonParser));
        }
        instance.result = list;
      } else {
        // Any value that is not an array, including JSON null, leaves result null rather than an
        // empty list.
        instance.result = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public final void serialize(MemberNoteApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<MemberNoteJsonModel> resultList = object.result;
    if (resultList != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();
      for (MemberNoteJsonModel element : resultList) {
        // Null elements are skipped, so [{...}, null] round-trips as a one-element array.
        if (element != null) {
          MEMBER_NOTE_JSON_MODEL_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // With false, the base mapper writes into the object already opened here instead of starting a
    // new one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
