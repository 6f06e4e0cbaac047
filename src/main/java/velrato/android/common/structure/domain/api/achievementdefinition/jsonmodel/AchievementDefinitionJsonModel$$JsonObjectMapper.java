/*
 * Converts between JSON objects and AchievementDefinitionJsonModel with Jackson's streaming parser
 * and generator. parse walks the fields of one object and passes each key and value to parseField,
 * which copies the known keys into the model. serialize writes the model back under the same keys.
 * Both methods start wherever the caller has left the parser or generator, so the stream must be
 * on the object or just before it.
 */
package velrato.android.common.structure.domain.api.achievementdefinition.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes AchievementDefinitionJsonModel; written by hand in the shape of the generated mappers.
 */
public final class AchievementDefinitionJsonModel$$JsonObjectMapper extends JsonMapper<AchievementDefinitionJsonModel> {
  @Override
  public final AchievementDefinitionJsonModel parse(JsonParser jsonParser) throws IOException {
    AchievementDefinitionJsonModel instance = new AchievementDefinitionJsonModel();
    // A newly created parser has no current token yet, so the first token is read here. A parser
    // already on the object is used as it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null or an array, gives null. skipChildren moves
    // past an array so the caller's stream stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the field name to its value, which parseField then reads.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // A value that parseField did not read, such as a nested object under an unknown key, is
      // skipped whole here. skipChildren leaves scalars alone.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(AchievementDefinitionJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys fall through every branch and are ignored, and a repeated key overwrites the
    // earlier value. A JSON null reads as 0 for the number fields and as null for the string
    // fields.
    if ("ach_id".equals(fieldName)) {
      instance.achId = jsonParser.getValueAsLong();
    } else if ("achieved_message".equals(fieldName)) {
      instance.achievedMessage = jsonParser.getValueAsString((String) null);
    } else if ("deleted".equals(fieldName)) {
      instance.deleted = jsonParser.getValueAsInt();
    } else if ("hidden".equals(fieldName)) {
      instance.hidden = jsonParser.getValueAsInt();
    } else if ("hint".equals(fieldName)) {
      instance.hint = jsonParser.getValueAsString((String) null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString((String) null);
    } else if ("points".equals(fieldName)) {
      instance.points = jsonParser.getValueAsInt();
    } else if ("thumb".equals(fieldName)) {
      instance.thumb = jsonParser.getValueAsString((String) null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString((String) null);
    } else if ("url_id".equals(fieldName)) {
      instance.urlId = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public final void serialize(AchievementDefinitionJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the fields are added to an object the caller has already
    // opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields are always written, so a model with achId 0 still emits "ach_id":0. Each
    // string field is left out when it is null.
    jsonGenerator.writeNumberField("ach_id", object.achId);
    if (object.achievedMessage != null) {
      jsonGenerator.writeStringField("achieved_message", object.achievedMessage);
    }
    jsonGenerator.writeNumberField("deleted", object.deleted);
    jsonGenerator.writeNumberField("hidden", object.hidden);
    if (object.hint != null) {
      jsonGenerator.writeStringField("hint", object.hint);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    jsonGenerator.writeNumberField("points", object.points);
    if (object.thumb != null) {
      jsonGenerator.writeStringField("thumb", object.thumb);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (object.urlId != null) {
      jsonGenerator.writeStringField("url_id", object.urlId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
