/*
 * Reads and writes SocialUpdateJsonModel as a JSON object using streaming Jackson calls, and
 * passes each element of the activity_previews array to the ActivityPreview mapper in both
 * directions. parse walks the object key by key and passes each value to parseField, which matches
 * the key, converts the value and stores it on a fresh instance. Keys it does not know are
 * ignored, and their nested values are skipped. serialize writes the same keys, writing the
 * primitive fields always and the reference fields only when non-null, optionally without the
 * enclosing braces.
 */
package velrato.android.common.structure.domain.api.socialupdate.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class SocialUpdateJsonModel$$JsonObjectMapper extends JsonMapper<SocialUpdateJsonModel> {
  /**
   * Looked up once when this class is initialised, then shared by parse and serialize for every
   * preview element.
   */
  private static final JsonMapper<ActivityPreview> VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_SOCIALUPDATE_JSONMODEL_ACTIVITYPREVIEW__JSONOBJECTMAPPER = LoganSquare.mapperFor(ActivityPreview.class);

  @Override
  public final SocialUpdateJsonModel parse(JsonParser jsonParser) throws IOException {
    SocialUpdateJsonModel instance = new SocialUpdateJsonModel();
    // Moves a parser that has not started onto its first token, so that a top-level call sees
    // START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any top-level value that is not an object yields null rather than a model; an array value is
    // skipped whole.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any object or array under a key that parseField ignored, so the loop's next
      // token is the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(SocialUpdateJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activity_previews".equals(fieldName)) {
      // Only an array fills the list. Any other value, including a JSON null, sets the field to
      // null and discards the empty-list default.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ActivityPreview> previews = new ArrayList<ActivityPreview>();
        // Each nextToken lands on the first token of an element. The nested parse consumes up to
        // that element's END_OBJECT, so the next pass starts on the following element. An element
        // that is not an object is added as null: for [{...}, null] the list holds a preview and
        // then null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ActivityPreview preview = VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_SOCIALUPDATE_JSONMODEL_ACTIVITYPREVIEW__JSONOBJECTMAPPER.parse(jsonParser);
          previews.add(preview);
        }
        instance.activityPreviews = previews;
      } else {
        instance.activityPreviews = null;
      }
    } else if ("app_link".equals(fieldName)) {
      // getValueAsString(null) returns null for a JSON null, which replaces the empty-string
      // default the model starts with.
      instance.appLink = jsonParser.getValueAsString(null);
    } else if ("comment".equals(fieldName)) {
      instance.comment = jsonParser.getValueAsString(null);
    } else if ("comment_timestamp".equals(fieldName)) {
      // getValueAsInt yields 0 for a JSON null or for a value it cannot convert. With the 0
      // initializer, a missing, null or zero comment_timestamp therefore looks the same.
      instance.commentTimestamp = jsonParser.getValueAsInt();
    } else if ("comment_user_avatar".equals(fieldName)) {
      instance.commentUserAvatar = jsonParser.getValueAsString(null);
    } else if ("comment_user_displayname".equals(fieldName)) {
      instance.commentUserDisplayName = jsonParser.getValueAsString(null);
    } else if ("comment_user_id".equals(fieldName)) {
      instance.commentUserId = jsonParser.getValueAsInt();
    } else if ("comments_allowed".equals(fieldName)) {
      // A JSON null or an absent key leaves commentsAllowed false.
      instance.commentsAllowed = jsonParser.getValueAsBoolean();
    } else if ("detail_image".equals(fieldName)) {
      instance.detailImage = jsonParser.getValueAsString(null);
    } else if ("detail_subtitle".equals(fieldName)) {
      instance.detailSubtitle = jsonParser.getValueAsString(null);
    } else if ("detail_text".equals(fieldName)) {
      instance.detailText = jsonParser.getValueAsString(null);
    } else if ("detail_title".equals(fieldName)) {
      instance.detailTitle = jsonParser.getValueAsString(null);
    } else if ("highlighted_msg_app_link".equals(fieldName)) {
      instance.highlightedMsgAppLink = jsonParser.getValueAsString(null);
    } else if ("highlighted_msg_text".equals(fieldName)) {
      instance.highlightedMsgText = jsonParser.getValueAsString(null);
    } else if ("image".equals(fieldName)) {
      instance.image = jsonParser.getValueAsString(null);
    } else if ("message".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString(null);
    } else if ("message_id".equals(fieldName)) {
      instance.messageId = jsonParser.getValueAsInt();
    } else if ("nr_comments".equals(fieldName)) {
      instance.nrComments = jsonParser.getValueAsInt();
    } else if ("nr_likes".equals(fieldName)) {
      instance.nrLikes = jsonParser.getValueAsInt();
    } else if ("order".equals(fieldName)) {
      instance.order = jsonParser.getValueAsInt();
    } else if ("timestamp".equals(fieldName)) {
      instance.timestamp = jsonParser.getValueAsInt();
    } else if ("update_id".equals(fieldName)) {
      instance.updateId = jsonParser.getValueAsInt();
    } else if ("user_avatar".equals(fieldName)) {
      instance.userAvatar = jsonParser.getValueAsString(null);
    } else if ("user_displayname".equals(fieldName)) {
      instance.userDisplayName = jsonParser.getValueAsString(null);
    } else if ("user_id".equals(fieldName)) {
      instance.userId = jsonParser.getValueAsInt();
    } else if ("user_liked".equals(fieldName)) {
      instance.userLiked = jsonParser.getValueAsInt();
    }
  }

  @Override
  public final void serialize(SocialUpdateJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, the caller has already opened the object, and these fields are written into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list writes no key at all, while an empty list writes an empty array. On parse, a
    // missing key leaves the default empty list.
    if (object.activityPreviews != null) {
      jsonGenerator.writeFieldName("activity_previews");
      jsonGenerator.writeStartArray();
      for (ActivityPreview element : object.activityPreviews) {
        // Null elements are dropped, so a list [a, null, b] writes two objects and reads back with
        // two entries. Each element is written with its own braces.
        if (element != null) {
          VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_SOCIALUPDATE_JSONMODEL_ACTIVITYPREVIEW__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.appLink != null) {
      jsonGenerator.writeStringField("app_link", object.appLink);
    }
    if (object.comment != null) {
      jsonGenerator.writeStringField("comment", object.comment);
    }
    // Primitive fields carry no null state, so they are always written, including zeros the source
    // never sent.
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
    jsonGenerator.writeNumberField("message_id", object.messageId);
    jsonGenerator.writeNumberField("nr_comments", object.nrComments);
    jsonGenerator.writeNumberField("nr_likes", object.nrLikes);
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
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
