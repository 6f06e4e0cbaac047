/*
 * Converts ChallengeRankingInfo to and from JSON with Jackson's streaming parser and generator,
 * using the same parse loop as the ChallengeInfo mapper. parse returns null for anything but an
 * object and hands each key to parseField, which ignores unknown keys. The key "user_displayname"
 * maps to userDisplayName. serialize always writes the boolean and number fields, and writes
 * string fields only when they are not null.
 */
package velrato.android.virtuagym.db;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ChallengeRankingInfo$$JsonObjectMapper extends JsonMapper<ChallengeRankingInfo> {

  @Override
  public ChallengeRankingInfo parse(JsonParser jsonParser) throws IOException {
    ChallengeRankingInfo instance = new ChallengeRankingInfo();
    // Moves a parser that has not started to its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, steps to its value, then skips any nested value parseField
    // left unread.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ChallengeRankingInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("dif_since_start".equals(fieldName)) {
      // Read as a string, so a numeric JSON value is kept as its text.
      instance.difSinceStart = jsonParser.getValueAsString(null);
    } else if ("in_progress".equals(fieldName)) {
      // A nonzero integer also counts as true; unreadable values give false.
      instance.inProgress = jsonParser.getValueAsBoolean();
    } else if ("ranking".equals(fieldName)) {
      instance.ranking = jsonParser.getValueAsInt();
    } else if ("unit".equals(fieldName)) {
      instance.unit = jsonParser.getValueAsString(null);
    } else if ("user_avatar".equals(fieldName)) {
      instance.userAvatar = jsonParser.getValueAsString(null);
    } else if ("user_displayname".equals(fieldName)) {
      instance.userDisplayName = jsonParser.getValueAsString(null);
    } else if ("user_id".equals(fieldName)) {
      instance.userId = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ChallengeRankingInfo object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.difSinceStart != null) {
      generator.writeStringField("dif_since_start", object.difSinceStart);
    }
    generator.writeBooleanField("in_progress", object.inProgress);
    generator.writeNumberField("ranking", object.ranking);
    if (object.unit != null) {
      generator.writeStringField("unit", object.unit);
    }
    if (object.userAvatar != null) {
      generator.writeStringField("user_avatar", object.userAvatar);
    }
    if (object.userDisplayName != null) {
      generator.writeStringField("user_displayname", object.userDisplayName);
    }
    generator.writeNumberField("user_id", object.userId);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
