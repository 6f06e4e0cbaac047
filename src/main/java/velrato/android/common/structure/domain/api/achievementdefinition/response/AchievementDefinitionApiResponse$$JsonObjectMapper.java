/*
 * Converts JSON to and from AchievementDefinitionApiResponse with LoganSquare's streaming Jackson
 * API. parse walks the top-level object one field at a time and hands each field to parseField.
 * parseField fills the result list itself and passes every other field name to the mapper for the
 * BaseApiResponse parent type. serialize works the same way in reverse: it writes the result
 * array, then lets the parent mapper add its own fields inside the same object.
 */
package velrato.android.common.structure.domain.api.achievementdefinition.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.achievementdefinition.jsonmodel.AchievementDefinitionJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AchievementDefinitionApiResponse$$JsonObjectMapper extends JsonMapper<AchievementDefinitionApiResponse> {
  /**
   * Static and shared by all instances; it reads and writes each element of the result array.
   */
  private static final JsonMapper<AchievementDefinitionJsonModel>achievement_definition_jsonmodel_mapper=LoganSquare.mapperFor(AchievementDefinitionJsonModel.class);
/**
 * Handles the fields inherited from BaseApiResponse. The anonymous ParameterizedType subclass
 * keeps the generic argument, so the lookup returns the mapper for the parameterized type.
 */
private  JsonMapper<BaseApiResponse<AchievementDefinitionJsonModel>> parentObjectMapper=LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<AchievementDefinitionJsonModel>>() {
        });

 @Override
  public final AchievementDefinitionApiResponse parse(JsonParser jsonParser) throws IOException {
    AchievementDefinitionApiResponse instance=new AchievementDefinitionApiResponse();
    // A parser that has not been read from yet has no current token, so it is advanced once to
    // reach the opening brace.
    if(jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as an array, is skipped whole and yields null instead
    // of an empty instance.
    if(jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while(jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName=jsonParser.getCurrentName();
      // Moves from the field name onto its value, so parseField starts at the value token.
      jsonParser.nextToken();
      parseField(instance,fieldName,jsonParser);
      // If the value was an object or array that parseField left unread, this skips past it so the
      // loop resumes at the next field name. On a scalar, or on an array already read up to its
      // END_ARRAY, it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

@Override
public final void parseField(AchievementDefinitionApiResponse instance,String fieldName,JsonParser jsonParser) throws IOException {
    if("result".equals(fieldName)) {
      // Any value that is not an array, JSON null included, sets result to null.
      if(jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AchievementDefinitionJsonModel> collection4;
        collection4=new ArrayList();
        // Elements are added in array order, one per element, whatever the element mapper returns.
        while(jsonParser.nextToken() != JsonToken.END_ARRAY) {
          AchievementDefinitionJsonModel singleton=(achievement_definition_jsonmodel_mapper.parse(jsonParser));
          collection4.add(singleton);
        }
        instance.result=collection4;
      } else {
        instance.result=null;
      }
    } else {
      parentObjectMapper.parseField(instance,fieldName,jsonParser);
    }
  }

@Override
public final void serialize(AchievementDefinitionApiResponse object,JsonGenerator jsonGenerator,boolean writeStartAndEnd) throws IOException {
    // When this is false the caller owns the surrounding braces; the parent call below passes
    // false for the same reason.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<AchievementDefinitionJsonModel> lslocalresult=object.result;
    // A null list writes no result key at all. Null elements are dropped, so a list [a, null, b]
    // is written as a two-element array.
    if(lslocalresult != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();
      for(AchievementDefinitionJsonModel lslocalresult1: lslocalresult){
        if(lslocalresult1 != null) {
          achievement_definition_jsonmodel_mapper.serialize(lslocalresult1,jsonGenerator,true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // The parent's fields are written after result, inside the same braces.
    parentObjectMapper.serialize(object,jsonGenerator,false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
