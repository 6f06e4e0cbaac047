/*
 * Turns a JSON object into a GroupJsonModel and back with Jackson's streaming API. parse checks
 * that the parser sits on an object, then loops over its keys, calling parseField for each value
 * and skipping any nested structure left unread. serialize emits each field under the same
 * snake_case key. parseField and serialize spell the key names separately, so a key renamed in one
 * must be renamed in the other.
 */
package velrato.android.common.structure.domain.api.group.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes GroupJsonModel; written by hand in the shape of the generated mappers.
 */
public final class GroupJsonModel$$JsonObjectMapper extends JsonMapper<GroupJsonModel> {
  @Override
  public final GroupJsonModel parse(JsonParser jsonParser) throws IOException {
    GroupJsonModel instance = new GroupJsonModel();
    // Only a parser that has not yet read anything has a null current token; one step puts it on
    // the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or non-object value gives null; skipChildren moves past an array so the caller's
    // stream stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass first lands on a FIELD_NAME, then the inner nextToken moves to its value before
    // parseField reads it.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that no branch consumed, so a nested value under a known
      // or unknown key does not derail the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(GroupJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys that match no branch are ignored.
    if ("allowed_to_comment".equals(fieldName)) {
      // allowed_to_comment is read as an int while allowed_to_post is a boolean; getValueAsInt
      // turns true into 1 and gives 0 for values it cannot convert.
      instance.allowedToComment = jsonParser.getValueAsInt();
    } else if ("allowed_to_post".equals(fieldName)) {
      // getValueAsBoolean turns a nonzero integer into true and anything it cannot read into
      // false.
      instance.allowedToPost = jsonParser.getValueAsBoolean();
    } else if ("avatar".equals(fieldName)) {
      instance.avatar = jsonParser.getValueAsString((String) null);
    } else if ("club_id".equals(fieldName)) {
      instance.clubId = jsonParser.getValueAsString((String) null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString((String) null);
    } else if ("group_id".equals(fieldName)) {
      instance.groupId = jsonParser.getValueAsInt();
    } else if ("header_image".equals(fieldName)) {
      instance.headerImage = jsonParser.getValueAsString((String) null);
    } else if ("joinable".equals(fieldName)) {
      instance.joinable = jsonParser.getValueAsBoolean();
    } else if ("joined".equals(fieldName)) {
      instance.joined = jsonParser.getValueAsBoolean();
    } else if ("language".equals(fieldName)) {
      instance.language = jsonParser.getValueAsString((String) null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString((String) null);
    } else if ("nr_members".equals(fieldName)) {
      instance.nrMembers = jsonParser.getValueAsInt();
    } else if ("pending_invitation".equals(fieldName)) {
      instance.pendingInvitation = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public final void serialize(GroupJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Numbers and booleans are primitives and are written every time, even when the key was absent
    // on input, so a round trip can add keys holding 0 or false.
    jsonGenerator.writeNumberField("allowed_to_comment", object.allowedToComment);
    jsonGenerator.writeBooleanField("allowed_to_post", object.allowedToPost);
    // Strings are written only when non-null, so a missing string stays missing after a round
    // trip.
    if (object.avatar != null) {
      jsonGenerator.writeStringField("avatar", object.avatar);
    }
    if (object.clubId != null) {
      jsonGenerator.writeStringField("club_id", object.clubId);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    jsonGenerator.writeNumberField("group_id", object.groupId);
    if (object.headerImage != null) {
      jsonGenerator.writeStringField("header_image", object.headerImage);
    }
    jsonGenerator.writeBooleanField("joinable", object.joinable);
    jsonGenerator.writeBooleanField("joined", object.joined);
    if (object.language != null) {
      jsonGenerator.writeStringField("language", object.language);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    jsonGenerator.writeNumberField("nr_members", object.nrMembers);
    jsonGenerator.writeBooleanField("pending_invitation", object.pendingInvitation);
    // The closing brace is written only when the opening one was; a caller that embeds these
    // fields in its own object passes false.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
