/*
 * Converts ChallengeInfo to and from JSON with Jackson's streaming parser and generator. parse
 * reads one object, handing each key and its value to parseField, which sets the matching field;
 * serialize writes the fields back under the same keys. Most keys mirror the field names in snake
 * case, but "descr" maps to description and "thumb" to avatar. progress_perc is written from
 * getProgressPercent, so a challenge with a goal of 0 is written as 100 and parsed back as 100.
 */
package velrato.android.virtuagym.db;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ChallengeInfo$$JsonObjectMapper extends JsonMapper<ChallengeInfo> {

  @Override
  public ChallengeInfo parse(JsonParser jsonParser) throws IOException {
    ChallengeInfo instance = new ChallengeInfo();
    // A parser that has not started yet is moved to its first token, so fresh parsers and those
    // already on the object both work.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, such as an array or a JSON null, is skipped whole and gives null instead of
    // an object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name; nextToken then moves to that field's value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array value that parseField did not read, keeping the loop on the
      // next field name; for scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ChallengeInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys matching no branch are ignored, leaving the field at its default.
    if ("challenge_id".equals(fieldName)) {
      // getValueAsInt gives 0 for a null or non-numeric value.
      instance.challengeId = jsonParser.getValueAsInt();
    } else if ("club_id".equals(fieldName)) {
      instance.clubId = jsonParser.getValueAsInt();
    } else if ("combined_progress".equals(fieldName)) {
      instance.combinedProgress = jsonParser.getValueAsInt();
    } else if ("descr".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null or a non-scalar value.
      instance.description = jsonParser.getValueAsString(null);
    } else if ("end_timestamp".equals(fieldName)) {
      instance.endTimestamp = jsonParser.getValueAsInt();
    } else if ("goal_value".equals(fieldName)) {
      instance.goalValue = jsonParser.getValueAsDouble();
    } else if ("is_private".equals(fieldName)) {
      instance.isPrivate = jsonParser.getValueAsInt();
    } else if ("joined".equals(fieldName)) {
      // A nonzero integer also counts as true; values that cannot be read as a boolean give false.
      instance.joined = jsonParser.getValueAsBoolean();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("progress_perc".equals(fieldName)) {
      instance.progressPercent = jsonParser.getValueAsInt();
    } else if ("progress_value".equals(fieldName)) {
      instance.progressValue = jsonParser.getValueAsDouble();
    } else if ("recurring_time".equals(fieldName)) {
      instance.recurringTime = jsonParser.getValueAsInt();
    } else if ("reward_image".equals(fieldName)) {
      instance.rewardImage = jsonParser.getValueAsString(null);
    } else if ("reward_name".equals(fieldName)) {
      instance.rewardName = jsonParser.getValueAsString(null);
    } else if ("start_timestamp".equals(fieldName)) {
      instance.startTimestamp = jsonParser.getValueAsInt();
    } else if ("summary".equals(fieldName)) {
      instance.summary = jsonParser.getValueAsString(null);
    } else if ("thumb".equals(fieldName)) {
      instance.avatar = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("unit".equals(fieldName)) {
      instance.unit = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ChallengeInfo object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    // With false, only the fields are written, so a caller can embed them in an object it opened
    // itself.
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // Number and boolean fields are always written; string fields are left out when null.
    generator.writeNumberField("challenge_id", object.challengeId);
    generator.writeNumberField("club_id", object.clubId);
    generator.writeNumberField("combined_progress", object.combinedProgress);
    if (object.description != null) {
      generator.writeStringField("descr", object.description);
    }
    generator.writeNumberField("end_timestamp", object.endTimestamp);
    generator.writeNumberField("goal_value", object.goalValue);
    generator.writeNumberField("is_private", object.isPrivate);
    generator.writeBooleanField("joined", object.joined);
    if (object.name != null) {
      generator.writeStringField("name", object.name);
    }
    // Uses the getter, not the field, so a goal of 0 writes 100.
    generator.writeNumberField("progress_perc", object.getProgressPercent());
    generator.writeNumberField("progress_value", object.progressValue);
    generator.writeNumberField("recurring_time", object.recurringTime);
    if (object.rewardImage != null) {
      generator.writeStringField("reward_image", object.rewardImage);
    }
    if (object.rewardName != null) {
      generator.writeStringField("reward_name", object.rewardName);
    }
    generator.writeNumberField("start_timestamp", object.startTimestamp);
    if (object.summary != null) {
      generator.writeStringField("summary", object.summary);
    }
    if (object.avatar != null) {
      generator.writeStringField("thumb", object.avatar);
    }
    if (object.type != null) {
      generator.writeStringField("type", object.type);
    }
    if (object.unit != null) {
      generator.writeStringField("unit", object.unit);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
