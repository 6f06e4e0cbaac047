/*
 * Reads and writes AchievementInstanceApiResponse as JSON through LoganSquare's Jackson streaming
 * API. parse loops over the top-level object's fields and routes each one to parseField.
 * parseField builds the result list and sends every other field name to the mapper for the
 * BaseApiResponse parent. serialize writes result first, then has the parent mapper append its
 * fields inside the same braces.
 */
package velrato.android.common.structure.domain.api.achievementinstance.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.achievementinstance.jsonmodel.AchievementInstanceJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AchievementInstanceApiResponse$$JsonObjectMapper extends JsonMapper<AchievementInstanceApiResponse> {
  /**
   * Shared static mapper for each element of the result array.
   */
  private static final JsonMapper<AchievementInstanceJsonModel>achievement_instance_jsonmodel_mapper=LoganSquare.mapperFor(AchievementInstanceJsonModel.class);
/**
 * Mapper for the fields from BaseApiResponse. The anonymous ParameterizedType subclass keeps the
 * generic argument, so the lookup returns the mapper for the parameterized type.
 */
private  JsonMapper<BaseApiResponse<AchievementInstanceJsonModel>> parentObjectMapper=LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<AchievementInstanceJsonModel>>() {
        });

 @Override
  public final AchievementInstanceApiResponse parse(JsonParser jsonParser) throws IOException {
    AchievementInstanceApiResponse instance=new AchievementInstanceApiResponse();
    // A parser that has not been read from yet has no current token, so it is advanced once to
    // land on the opening brace.
    if(jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped entirely, and null is returned rather than an empty instance.
    if(jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while(jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName=jsonParser.getCurrentName();
      // Steps from the field name onto its value before dispatching.
      jsonParser.nextToken();
      parseField(instance,fieldName,jsonParser);
      // Skips a nested object or array value that parseField did not read, such as an unknown
      // field. It has no effect on a scalar or on a result array that has already been read.
      jsonParser.skipChildren();
    }
    return instance;
  }

@Override
public final void parseField(AchievementInstanceApiResponse instance,String fieldName,JsonParser jsonParser) throws IOException {
    if("result".equals(fieldName)) {
      // Any non-array value, including JSON null, leaves result as null.
      if(jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AchievementInstanceJsonModel> collection4;
        collection4=new ArrayList();
        // Each element's parsed value is appended in order, so the list length equals the JSON
        // array length.
        while(jsonParser.nextToken() != JsonToken.END_ARRAY) {
          AchievementInstanceJsonModel singleton=(achievement_instance_jsonmodel_mapper.parse(jsonParser));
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
public final void serialize(AchievementInstanceApiResponse object,JsonGenerator jsonGenerator,boolean writeStartAndEnd) throws IOException {
    // False when an outer object writes the braces; the parent is called with false for the same
    // reason.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<AchievementInstanceJsonModel> lslocalresult=object.result;
    // A null list omits the result key entirely. Null entries are skipped, so [a, null, b] is
    // written as two elements.
    if(lslocalresult != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();
      for(AchievementInstanceJsonModel lslocalresult1: lslocalresult){
        if(lslocalresult1 != null) {
          achievement_instance_jsonmodel_mapper.serialize(lslocalresult1,jsonGenerator,true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Inherited fields come after result in the output.
    parentObjectMapper.serialize(object,jsonGenerator,false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
