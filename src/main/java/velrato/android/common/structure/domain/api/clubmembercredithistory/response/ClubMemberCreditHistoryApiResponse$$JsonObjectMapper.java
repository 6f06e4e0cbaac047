/*
 * Streams ClubMemberCreditHistoryApiResponse in and out of JSON. parse checks for an object and
 * feeds each key to parseField. parseField builds the result list of credit history entries and
 * defers all other keys to the mapper for BaseApiResponse of ClubMemberCreditHistoryJsonModel.
 * serialize writes result and then the parent's fields into one object. Nothing is held between
 * calls apart from the two mappers, which are looked up when the class loads and when the instance
 * is created.
 */
package velrato.android.common.structure.domain.api.clubmembercredithistory.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.clubmembercredithistory.jsonmodel.ClubMemberCreditHistoryJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes ClubMemberCreditHistoryApiResponse; written by hand in the shape of the generated mappers.
 */
public final class ClubMemberCreditHistoryApiResponse$$JsonObjectMapper extends JsonMapper<ClubMemberCreditHistoryApiResponse> {
  /**
   * Looked up once when the class loads and shared by every instance of this mapper.
   */
  private static final JsonMapper<ClubMemberCreditHistoryJsonModel> CLUB_MEMBER_CREDIT_HISTORY_JSON_MODEL_MAPPER = LoganSquare.mapperFor(ClubMemberCreditHistoryJsonModel.class);
  private JsonMapper<BaseApiResponse<ClubMemberCreditHistoryJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<ClubMemberCreditHistoryJsonModel>>() {});

  @Override
  public final ClubMemberCreditHistoryApiResponse parse(JsonParser jsonParser) throws IOException {
    ClubMemberCreditHistoryApiResponse instance = new ClubMemberCreditHistoryApiResponse();
    // Moves a parser that has not read anything yet onto its first token. Without this step, a
    // fresh parser would fail the object check below.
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
      // Skips the rest of any object or array value left unread, so an unknown nested value cannot
      // throw the key loop off track.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(ClubMemberCreditHistoryApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      // An empty array gives an empty list, and a missing key leaves result null. A JSON null, or
      // any other value that is not an array, sets result to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ClubMemberCreditHistoryJsonModel> list = new ArrayList<ClubMemberCreditHistoryJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(CLUB_MEMBER_CREDIT_HISTORY_JSON_MODEL_MAPPER.parse(jsonParser));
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
  public final void serialize(ClubMemberCreditHistoryApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ClubMemberCreditHistoryJsonModel> resultList = object.result;
    if (resultList != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();
      for (ClubMemberCreditHistoryJsonModel element : resultList) {
        if (element != null) {
          CLUB_MEMBER_CREDIT_HISTORY_JSON_MODEL_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false writes only the parent's fields, inside the braces this method opened when
    // writeStartAndEnd is true.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
