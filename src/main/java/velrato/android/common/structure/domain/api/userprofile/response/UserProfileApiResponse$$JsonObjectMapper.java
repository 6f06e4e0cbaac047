/*
 * Converts UserProfileApiResponse to and from JSON through Jackson's streaming parser and
 * generator. parse walks the fields of one object and hands each to parseField, which reads
 * "profile" with the UserProfileJsonModel mapper and passes every other key to the BaseApiResponse
 * mapper, so the inherited fields land on the same instance. serialize writes profile and then
 * lets that parent mapper append its own fields inside the same object.
 */
package velrato.android.common.structure.domain.api.userprofile.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.userprofile.jsonmodel.UserProfileJsonModel;

import java.io.IOException;

/**
 * Reads and writes UserProfileApiResponse; written by hand in the shape of the generated mappers.
 */
public final class UserProfileApiResponse$$JsonObjectMapper extends JsonMapper<UserProfileApiResponse> {
  private static final JsonMapper<UserProfileJsonModel> USER_PROFILE_JSON_MODEL_MAPPER = LoganSquare.mapperFor(UserProfileJsonModel.class);
  private JsonMapper<BaseApiResponse<UserProfileJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<UserProfileJsonModel>>() {});

  @Override
  public final UserProfileApiResponse parse(JsonParser jsonParser) throws IOException {
    UserProfileApiResponse instance = new UserProfileApiResponse();
    // A parser not yet advanced has no current token; one step puts it on the first, so the check
    // below works for fresh and already positioned parsers alike.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass moves from the field name onto its value before parseField, and skipChildren then
    // steps over any object or array value left unread.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(UserProfileApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("profile".equals(fieldName)) {
      instance.profile = USER_PROFILE_JSON_MODEL_MAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public final void serialize(UserProfileApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.profile != null) {
      jsonGenerator.writeFieldName("profile");
      USER_PROFILE_JSON_MODEL_MAPPER.serialize(object.profile, jsonGenerator, true);
    }
    // false, because the object is already open here and the parent should only add its fields.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
