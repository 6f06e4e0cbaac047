/*
 * Reads and writes a response that carries one social update under the "socialUpdate" key rather
 * than a list. parseField sends that key's value to the SocialUpdateJsonModel mapper and all other
 * keys to the BaseApiResponse mapper. serialize writes the single update as a nested object and
 * then has the parent mapper add its fields to the same object.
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

/**
 * Reads and writes SocialUpdateDetailApiResponse; written by hand in the shape of the generated mappers.
 */
public final class SocialUpdateDetailApiResponse$$JsonObjectMapper extends JsonMapper<SocialUpdateDetailApiResponse> {
  private static final JsonMapper<SocialUpdateJsonModel> SOCIAL_UPDATE_JSON_MODEL_MAPPER = LoganSquare.mapperFor(SocialUpdateJsonModel.class);
  /**
   * Resolved through ParameterizedType so that the parent's type argument matches
   * SocialUpdateJsonModel; it reads and writes every key except "socialUpdate".
   */
  private JsonMapper<BaseApiResponse<SocialUpdateJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<SocialUpdateJsonModel>>() {});

  @Override
  public final SocialUpdateDetailApiResponse parse(JsonParser jsonParser) throws IOException {
    SocialUpdateDetailApiResponse instance = new SocialUpdateDetailApiResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for any top-level value that is not an object, after skipping it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // The nested update has already been read up to its END_OBJECT by then, so this step only
      // affects values that parseField left unread.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(SocialUpdateDetailApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("socialUpdate".equals(fieldName)) {
      // The element mapper starts on the value token. A JSON null or other non-object value sets
      // socialUpdate to null, and an object is read through to its closing brace.
      instance.socialUpdate = SOCIAL_UPDATE_JSON_MODEL_MAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public final void serialize(SocialUpdateDetailApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null update writes no key at all, so reading the output back leaves it null.
    if (object.socialUpdate != null) {
      jsonGenerator.writeFieldName("socialUpdate");
      SOCIAL_UPDATE_JSON_MODEL_MAPPER.serialize(object.socialUpdate, jsonGenerator, true);
    }
    // false merges the parent's fields into the object opened above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
