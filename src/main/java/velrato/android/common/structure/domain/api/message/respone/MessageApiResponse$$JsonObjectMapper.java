/*
 * Reads a response object whose "result" array holds message records and writes it back. Each
 * array element goes to the MessageJsonModel mapper, and every other key is handed to the mapper
 * resolved for BaseApiResponse<MessageJsonModel>, so base response fields land on the same
 * instance. serialize writes "result" first, then the parent's keys inside the same braces.
 */
package velrato.android.common.structure.domain.api.message.respone;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.message.jsonmodel.MessageJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes MessageApiResponse; written by hand in the shape of the generated mappers.
 */
public final class MessageApiResponse$$JsonObjectMapper extends JsonMapper<MessageApiResponse> {
  /**
   * Static, so the message mapper is looked up once and shared by all instances of this mapper.
   */
  private static final JsonMapper<MessageJsonModel> MESSAGE_JSON_MODEL_MAPPER = LoganSquare.mapperFor(MessageJsonModel.class);
  private JsonMapper<BaseApiResponse<MessageJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<MessageJsonModel>>() {});

  @Override
  public final MessageApiResponse parse(JsonParser jsonParser) throws IOException {
    MessageApiResponse instance = new MessageApiResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop ends on this object's END_OBJECT and leaves the parser there for a caller that
    // parses an enclosing structure.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(MessageApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      // Any value but an array, JSON null included, leaves result null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<MessageJsonModel> list = new ArrayList<MessageJsonModel>();
        // Example: [{...},{...}] gives a two-element list; each element parse starts on its
        // START_OBJECT and stops on its END_OBJECT.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(MESSAGE_JSON_MODEL_MAPPER.parse(jsonParser));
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
  public final void serialize(MessageApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<MessageJsonModel> resultList = object.result;
    if (resultList != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();
      for (MessageJsonModel element : resultList) {
        // Null messages are skipped, so they are lost on a write.
        if (element != null) {
          MESSAGE_JSON_MODEL_MAPPER.serialize(element, jsonGenerator, true);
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
