/*
 * Converts between JSON objects and AchievementInstanceJsonModel in the same way as the other
 * mappers. parse steps through the fields of one object, parseField copies the four known keys,
 * and serialize writes them back.
 */
package velrato.android.common.structure.domain.api.achievementinstance.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes AchievementInstanceJsonModel; written by hand in the shape of the generated mappers.
 */
public final class AchievementInstanceJsonModel$$JsonObjectMapper extends JsonMapper<AchievementInstanceJsonModel> {
  @Override
  public final AchievementInstanceJsonModel parse(JsonParser jsonParser) throws IOException {
    AchievementInstanceJsonModel instance = new AchievementInstanceJsonModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object gives null, and any array is skipped first so the stream stays
    // in step.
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
  public final void parseField(AchievementInstanceJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Every field is primitive, so a JSON null becomes 0. Unknown keys are ignored.
    if ("ach_id".equals(fieldName)) {
      instance.achId = jsonParser.getValueAsLong();
    } else if ("progress".equals(fieldName)) {
      instance.progress = jsonParser.getValueAsInt();
    } else if ("timestamp_achieved".equals(fieldName)) {
      instance.timestampAchieved = jsonParser.getValueAsLong();
    } else if ("viewed".equals(fieldName)) {
      instance.viewed = jsonParser.getValueAsInt();
    }
  }

  @Override
  public final void serialize(AchievementInstanceJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // All four keys are always written, even when 0. A model that was never filled gives
    // {"ach_id":0,"progress":0,"timestamp_achieved":0,"viewed":0}.
    jsonGenerator.writeNumberField("ach_id", object.achId);
    jsonGenerator.writeNumberField("progress", object.progress);
    jsonGenerator.writeNumberField("timestamp_achieved", object.timestampAchieved);
    jsonGenerator.writeNumberField("viewed", object.viewed);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
