/*
 * Maps a credit-list response. parseField fills result from the "result" array with one
 * ClubMemberCreditJsonModel per element. It sends every other key to the BaseApiResponse mapper,
 * which fills the inherited fields of the same instance. serialize mirrors this: it writes result
 * first, then lets the parent add its fields without opening a new object.
 */
package velrato.android.common.structure.domain.api.clubmembercredit.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.clubmembercredit.jsonmodel.ClubMemberCreditJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes ClubMemberCreditApiResponse; written by hand in the shape of the generated mappers.
 */
public final class ClubMemberCreditApiResponse$$JsonObjectMapper extends JsonMapper<ClubMemberCreditApiResponse> {
  private static final JsonMapper<ClubMemberCreditJsonModel> CLUB_MEMBER_CREDIT_JSON_MODEL_MAPPER = LoganSquare.mapperFor(ClubMemberCreditJsonModel.class);
  /**
   * The empty anonymous subclass captures BaseApiResponse<ClubMemberCreditJsonModel> as a runtime
   * type, so LoganSquare can return a mapper for that generic type. It is created once per mapper
   * instance.
   */
  private JsonMapper<BaseApiResponse<ClubMemberCreditJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<ClubMemberCreditJsonModel>>() {});

  @Override
  public final ClubMemberCreditApiResponse parse(JsonParser jsonParser) throws IOException {
    ClubMemberCreditApiResponse instance = new ClubMemberCreditApiResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object at the top level is skipped and yields null.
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
  public final void parseField(ClubMemberCreditApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      // Only an array fills result; null or any other value leaves it null. For example, an array
      // holding an object and then null gives two entries, the second one null, because the nested
      // parse returns null for anything that is not an object.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ClubMemberCreditJsonModel> list = new ArrayList<ClubMemberCreditJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(CLUB_MEMBER_CREDIT_JSON_MODEL_MAPPER.parse(jsonParser));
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
  public final void serialize(ClubMemberCreditApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ClubMemberCreditJsonModel> resultList = object.result;
    // A null list writes no result key at all, and null entries inside the list are skipped.
    if (resultList != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();
      for (ClubMemberCreditJsonModel element : resultList) {
        if (element != null) {
          CLUB_MEMBER_CREDIT_JSON_MODEL_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Called after the result array so the parent's fields follow it inside the same braces.
    // Passing false stops the parent from opening its own object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
