/*
 * Converts SocialUpdateTable objects to and from JSON using Jackson's streaming parser and
 * generator, in the form LoganSquare expects. parse walks one JSON object token by token and
 * passes each key, with the parser already on its value, to parseField. parseField matches the key
 * against a fixed set of snake_case names and stores the value in the matching public field.
 * serialize writes the same keys back, omitting null strings and a null preview list but always
 * writing every int and boolean field. Nested activity previews are read and written through one
 * shared mapper obtained from LoganSquare.
 */
package velrato.android.virtuagym.db;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.domain.api.socialupdate.jsonmodel.ActivityPreview;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SocialUpdateTable$$JsonObjectMapper extends JsonMapper<SocialUpdateTable> {
  
  /**
   * Looked up once when this class loads, then reused for every preview element in both parse and
   * serialize.
   */
  private static final JsonMapper<velrato.android.common.structure.domain.api.socialupdate.jsonmodel.ActivityPreview> ACTIVITY_PREVIEW_MAPPER = LoganSquare.mapperFor(velrato.android.common.structure.domain.api.socialupdate.jsonmodel.ActivityPreview.class);

  @Override
  public final SocialUpdateTable parse(JsonParser jsonParser) throws IOException {
    SocialUpdateTable instance = new SocialUpdateTable();
    // A fresh parser has not read any token yet, so one is read to reach the opening brace; a
    // parser already sitting on a value, such as an element of an outer array, is left where it
    // is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, such as a scalar, null or an array, yields null; skipChildren consumes the
    // whole array in that last case so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token and then steps onto its value before dispatching.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left a nested object or array unread, for an unknown key for example, this
      // skips to its end so the next nextToken lands on the following field name; after a fully
      // read array the parser is on END_ARRAY and nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(SocialUpdateTable instance, String fieldName, JsonParser jsonParser) throws IOException {
      // Keys are compared exactly and case-sensitively; a key matching none of the branches leaves
      // the instance unchanged.
      if ("activity_previews".equals(fieldName)) {
          // Any value other than an array, JSON null included, sets the list to null; an empty
          // array gives an empty list.
          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
              ArrayList<ActivityPreview> collection1 = new ArrayList<>();
              while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                  // The preview mapper starts on the element's first token, and whatever it
                  // returns, null included, is added to the list.
                  ActivityPreview item1 = ACTIVITY_PREVIEW_MAPPER.parse(jsonParser);
                  collection1.add(item1);
              }
              instance.activityPreviews = collection1;
          } else {
              instance.activityPreviews = null;
          }
      } else if ("app_link".equals(fieldName)) {
          // With a null default, a JSON null gives null, while a number or boolean is stored as
          // its text, so 5 becomes "5".
          instance.appLink = jsonParser.getValueAsString((String) null);
      } else if ("comment".equals(fieldName)) {
          instance.comment = jsonParser.getValueAsString((String) null);
      } else if ("comment_timestamp".equals(fieldName)) {
          // Without a default, a value that cannot be converted gives 0: a numeric string such as
          // "42" becomes 42, while null or non-numeric text becomes 0.
          instance.commentTimestamp = jsonParser.getValueAsInt();
      } else if ("comment_user_avatar".equals(fieldName)) {
          instance.commentUserAvatar = jsonParser.getValueAsString((String) null);
      } else if ("comment_user_displayname".equals(fieldName)) {
          instance.commentUserDisplayName = jsonParser.getValueAsString((String) null);
      } else if ("comment_user_id".equals(fieldName)) {
          instance.commentUserId = jsonParser.getValueAsInt();
      } else if ("comments_allowed".equals(fieldName)) {
          // JSON null or unrecognised text gives false; the string "true" gives true.
          instance.commentsAllowed = jsonParser.getValueAsBoolean();
      } else if ("detail_image".equals(fieldName)) {
          instance.detailImage = jsonParser.getValueAsString((String) null);
      } else if ("detail_subtitle".equals(fieldName)) {
          instance.detailSubtitle = jsonParser.getValueAsString((String) null);
      } else if ("detail_text".equals(fieldName)) {
          instance.detailText = jsonParser.getValueAsString((String) null);
      } else if ("detail_title".equals(fieldName)) {
          instance.detailTitle = jsonParser.getValueAsString((String) null);
      } else if ("highlighted_msg_app_link".equals(fieldName)) {
          instance.highlightedMsgAppLink = jsonParser.getValueAsString((String) null);
      } else if ("highlighted_msg_text".equals(fieldName)) {
          instance.highlightedMsgText = jsonParser.getValueAsString((String) null);
      } else if ("image".equals(fieldName)) {
          instance.image = jsonParser.getValueAsString((String) null);
      } else if ("message".equals(fieldName)) {
          instance.message = jsonParser.getValueAsString((String) null);
      } else if ("nr_comments".equals(fieldName)) {
          // The JSON key differs from the field name here and for nr_likes just below.
          instance.commentCount = jsonParser.getValueAsInt();
      } else if ("nr_likes".equals(fieldName)) {
          instance.likeCount = jsonParser.getValueAsInt();
      } else if ("order".equals(fieldName)) {
          instance.order = jsonParser.getValueAsInt();
      } else if ("timestamp".equals(fieldName)) {
          instance.timestamp = jsonParser.getValueAsInt();
      } else if ("update_id".equals(fieldName)) {
          instance.updateId = jsonParser.getValueAsInt();
      } else if ("user_avatar".equals(fieldName)) {
          instance.userAvatar = jsonParser.getValueAsString((String) null);
      } else if ("user_displayname".equals(fieldName)) {
          instance.userDisplayName = jsonParser.getValueAsString((String) null);
      } else if ("user_id".equals(fieldName)) {
          instance.userId = jsonParser.getValueAsInt();
      } else if ("user_liked".equals(fieldName)) {
          // Read as an int, so true becomes 1 and false becomes 0.
          instance.userLiked = jsonParser.getValueAsInt();
      }
  }

  @Override
  public final void serialize(SocialUpdateTable object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the fields are written into an object the caller has already opened and will
    // close itself.
    if (writeStartAndEnd) {
        jsonGenerator.writeStartObject();
    }

    List<ActivityPreview> list1 = object.activityPreviews;
    // A null list omits the key, so parsing the output leaves the list null, while an empty list
    // writes [].
    if (list1 != null) {
      jsonGenerator.writeFieldName("activity_previews");
      jsonGenerator.writeStartArray();

      for (ActivityPreview element1 : list1) {
          // Null elements are skipped, so a list of three with one null writes a two-element
          // array. Each element is written with its own braces.
          if (element1 != null) {
            ACTIVITY_PREVIEW_MAPPER.serialize(element1, jsonGenerator, true);
          }
      }

      jsonGenerator.writeEndArray();
    }

    // Null strings omit their key, and parsing the output leaves them null, so the round trip
    // keeps them as they were.
    if (object.appLink != null) {
      jsonGenerator.writeStringField("app_link", object.appLink);
    }

    if (object.comment != null) {
      jsonGenerator.writeStringField("comment", object.comment);
    }

    // Primitive fields are always written, so a default of 0 appears in the output and cannot be
    // told apart from a real 0.
    jsonGenerator.writeNumberField("comment_timestamp", object.commentTimestamp);

    if (object.commentUserAvatar != null) {
      jsonGenerator.writeStringField("comment_user_avatar", object.commentUserAvatar);
    }

    if (object.commentUserDisplayName != null) {
      jsonGenerator.writeStringField("comment_user_displayname", object.commentUserDisplayName);
    }

    jsonGenerator.writeNumberField("comment_user_id", object.commentUserId);
    jsonGenerator.writeBooleanField("comments_allowed", object.commentsAllowed);

    if (object.detailImage != null) {
      jsonGenerator.writeStringField("detail_image", object.detailImage);
    }

    if (object.detailSubtitle != null) {
      jsonGenerator.writeStringField("detail_subtitle", object.detailSubtitle);
    }

    if (object.detailText != null) {
      jsonGenerator.writeStringField("detail_text", object.detailText);
    }

    if (object.detailTitle != null) {
      jsonGenerator.writeStringField("detail_title", object.detailTitle);
    }

    if (object.highlightedMsgAppLink != null) {
      jsonGenerator.writeStringField("highlighted_msg_app_link", object.highlightedMsgAppLink);
    }

    if (object.highlightedMsgText != null) {
      jsonGenerator.writeStringField("highlighted_msg_text", object.highlightedMsgText);
    }

    if (object.image != null) {
      jsonGenerator.writeStringField("image", object.image);
    }

    if (object.message != null) {
      jsonGenerator.writeStringField("message", object.message);
    }

    jsonGenerator.writeNumberField("nr_comments", object.commentCount);
    jsonGenerator.writeNumberField("nr_likes", object.likeCount);
    jsonGenerator.writeNumberField("order", object.order);
    jsonGenerator.writeNumberField("timestamp", object.timestamp);
    jsonGenerator.writeNumberField("update_id", object.updateId);

    if (object.userAvatar != null) {
      jsonGenerator.writeStringField("user_avatar", object.userAvatar);
    }

    if (object.userDisplayName != null) {
      jsonGenerator.writeStringField("user_displayname", object.userDisplayName);
    }

    jsonGenerator.writeNumberField("user_id", object.userId);
    jsonGenerator.writeNumberField("user_liked", object.userLiked);
    // Closes the object only when it was opened above.
    if (writeStartAndEnd) {
        jsonGenerator.writeEndObject();
    }
  }
}
