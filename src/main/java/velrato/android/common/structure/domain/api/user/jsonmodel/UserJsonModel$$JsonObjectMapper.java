/*
 * Converts the user profile JSON object to and from UserJsonModel. parse moves onto the opening
 * brace, then for each key steps onto its value and lets parseField assign the matching field,
 * skipping whatever that leaves unread; unknown keys are ignored. The member_ids objects go
 * through the UserClubMemberJsonModel mapper held in a static field. serialize writes every
 * primitive field unconditionally, and strings and lists only when non-null, so a null and an
 * absent key both come back out as a missing key.
 */
package velrato.android.common.structure.domain.api.user.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class UserJsonModel$$JsonObjectMapper extends JsonMapper<UserJsonModel> {
  /**
   * Looked up once when the class loads and reused for each member_ids element, both when parsing
   * and when serializing.
   */
  private static final JsonMapper<UserClubMemberJsonModel> USER_CLUB_MEMBER_JSON_MAPPER = LoganSquare.mapperFor(UserClubMemberJsonModel.class);

  @Override
  public UserJsonModel parse(JsonParser jsonParser) throws IOException {
    UserJsonModel instance = new UserJsonModel();
    // A parser that has not been advanced has no current token, so one nextToken moves onto the
    // first token; a caller that already positioned the parser keeps its place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // An array, scalar or JSON null here is skipped entirely and the method returns null, not an
    // empty model.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, steps onto its value and lets parseField consume it.
    // skipChildren then jumps over any object or array left unread, such as one under an unknown
    // key. That way the next nextToken lands on the following field name or the closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserJsonModel instance, String fieldName, JsonParser jsonParser) throws
      IOException {
    // Primitive targets use the getValueAs conversions: JSON null or a value that cannot be
    // converted gives 0, and a numeric string such as "1" gives 1.
    if ("activated".equals(fieldName)) {
      instance.activated = jsonParser.getValueAsInt();
    } else if ("admin_club_ids".equals(fieldName)) {
      // Only an actual array fills the list; JSON null or any other token sets it to null. Null
      // elements are kept, so [3, null, 7] becomes a three-item list with a null in the middle.
      // The same holds for the other integer id lists.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection1 = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Integer item1 =  jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt();
          collection1.add(item1);
        }
        instance.adminClubIds = collection1;
      } else {
        instance.adminClubIds = null;
      }
    } else if ("birthday".equals(fieldName)) {
      // With a null default, getValueAsString returns null for JSON null and for objects or
      // arrays, and the text of numbers and booleans, so 42 becomes "42".
      instance.birthday = jsonParser.getValueAsString((String) null);
    } else if ("city".equals(fieldName)) {
      instance.city = jsonParser.getValueAsString((String) null);
    } else if ("club_ids".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection1 = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Integer item1 =  jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt();
          collection1.add(item1);
        }
        instance.clubIds = collection1;
      } else {
        instance.clubIds = null;
      }
    } else if ("club_member_id".equals(fieldName)) {
      instance.clubMemberId = jsonParser.getValueAsString((String) null);
    } else if ("coach_club_ids".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection1 = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Integer item1 =  jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt();
          collection1.add(item1);
        }
        instance.coachClubIds = collection1;
      } else {
        instance.coachClubIds = null;
      }
    } else if ("content_language".equals(fieldName)) {
      instance.contentLanguage = jsonParser.getValueAsString((String) null);
    } else if ("country".equals(fieldName)) {
      instance.country = jsonParser.getValueAsString((String) null);
    } else if ("cover_photo".equals(fieldName)) {
      instance.coverPhoto = jsonParser.getValueAsString((String) null);
    } else if ("employee_club_ids".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection1 = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Integer item1 =  jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt();
          collection1.add(item1);
        }
        instance.employeeClubIds = collection1;
      } else {
        instance.employeeClubIds = null;
      }
    } else if ("firstname".equals(fieldName)) {
      instance.firstname = jsonParser.getValueAsString((String) null);
    } else if ("fitness_points".equals(fieldName)) {
      // getValueAsLong truncates fractional numbers, so 12.7 becomes 12; the other long fields
      // behave the same way.
      instance.fitnessPoints = jsonParser.getValueAsLong();
    } else if ("gender".equals(fieldName)) {
      instance.gender = jsonParser.getValueAsString((String) null);
    } else if ("has_coach".equals(fieldName)) {
      // A nonzero integer or the string "true" gives true; JSON null, zero and other values give
      // false.
      instance.hasCoach = jsonParser.getValueAsBoolean();
    } else if ("id".equals(fieldName)) {
      // The JSON key id fills userId.
      instance.userId = jsonParser.getValueAsLong();
    } else if ("language".equals(fieldName)) {
      instance.language = jsonParser.getValueAsString((String) null);
    } else if ("lastname".equals(fieldName)) {
      instance.lastname = jsonParser.getValueAsString((String) null);
    } else if ("length".equals(fieldName)) {
      // Read as a double, then narrowed to float, so digits beyond float precision of about seven
      // significant digits are lost; weight is handled the same way.
      instance.length = (float) jsonParser.getValueAsDouble();
    } else if ("length_unit".equals(fieldName)) {
      instance.lengthUnit = jsonParser.getValueAsString((String) null);
    } else if ("member_ids".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<UserClubMemberJsonModel> collection1 = new ArrayList<UserClubMemberJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is handed to the nested mapper while the parser sits on it. An object is
          // read up to its END_OBJECT, so the loop's nextToken moves to the next element. A
          // non-object element such as a number is stored as null.
          UserClubMemberJsonModel item1 = USER_CLUB_MEMBER_JSON_MAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.memberIds = collection1;
      } else {
        instance.memberIds = null;
      }
    } else if ("nr_followers".equals(fieldName)) {
      instance.nrFollowers = jsonParser.getValueAsInt();
    } else if ("nr_following".equals(fieldName)) {
      instance.nrFollowing = jsonParser.getValueAsInt();
    } else if ("nr_likes".equals(fieldName)) {
      instance.nrLikes = jsonParser.getValueAsInt();
    } else if ("pro".equals(fieldName)) {
      instance.pro = jsonParser.getValueAsInt();
    } else if ("selected_bodymetrics".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // JSON null elements become null strings in the list.
          String item1 = jsonParser.getValueAsString((String) null);
          collection1.add(item1);
        }
        instance.selectedBodymetrics = collection1;
      } else {
        instance.selectedBodymetrics = null;
      }
    } else if ("timestamp_edit".equals(fieldName)) {
      instance.timestampEdit = jsonParser.getValueAsLong();
    } else if ("timezone".equals(fieldName)) {
      instance.timezone = jsonParser.getValueAsString((String) null);
    } else if ("total_kcal".equals(fieldName)) {
      instance.totalKcal = jsonParser.getValueAsLong();
    } else if ("total_km".equals(fieldName)) {
      instance.totalKm = jsonParser.getValueAsLong();
    } else if ("total_min".equals(fieldName)) {
      instance.totalMin = jsonParser.getValueAsLong();
    } else if ("user_avatar".equals(fieldName)) {
      instance.userAvatar = jsonParser.getValueAsString((String) null);
    } else if ("username".equals(fieldName)) {
      instance.username = jsonParser.getValueAsString((String) null);
    } else if ("username_url".equals(fieldName)) {
      instance.usernameUrl = jsonParser.getValueAsString((String) null);
    } else if ("weight".equals(fieldName)) {
      instance.weight = (float) jsonParser.getValueAsDouble();
    } else if ("weight_unit".equals(fieldName)) {
      instance.weightUnit = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(UserJsonModel object, JsonGenerator generator, boolean writeStartAndEnd) throws
      IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    // Primitive fields are always written, so a model parsed from JSON without activated is
    // serialized with activated 0.
    generator.writeNumberField("activated", object.activated);

    List<Integer> adminClubIdList = object.adminClubIds;
    // An empty list writes an empty array and a null list writes nothing. Null elements are
    // skipped, so a parsed [3, null, 7] is written back as [3, 7].
    if (adminClubIdList != null) {
      generator.writeFieldName("admin_club_ids");
      generator.writeStartArray();
      for (Integer adminClubId : adminClubIdList) {
        if (adminClubId != null) {
          generator.writeNumber(adminClubId.intValue());
        }
      }
      generator.writeEndArray();
    }

    // Null strings are omitted, not written as JSON null; every string field below follows the
    // same rule.
    if (object.birthday != null) {
      generator.writeStringField("birthday", object.birthday);
    }

    if (object.city != null) {
      generator.writeStringField("city", object.city);
    }

    List<Integer> clubIdList = object.clubIds;
    if (clubIdList != null) {
      generator.writeFieldName("club_ids");
      generator.writeStartArray();
      for (Integer clubId : clubIdList) {
        if (clubId != null) {
          generator.writeNumber(clubId.intValue());
        }
      }
      generator.writeEndArray();
    }

    if (object.clubMemberId != null) {
      generator.writeStringField("club_member_id", object.clubMemberId);
    }

    List<Integer> coachClubIdList = object.coachClubIds;
    if (coachClubIdList != null) {
      generator.writeFieldName("coach_club_ids");
      generator.writeStartArray();
      for (Integer coachClubId : coachClubIdList) {
        if (coachClubId != null) {
          generator.writeNumber(coachClubId.intValue());
        }
      }
      generator.writeEndArray();
    }

    if (object.contentLanguage != null) {
      generator.writeStringField("content_language", object.contentLanguage);
    }

    if (object.country != null) {
      generator.writeStringField("country", object.country);
    }

    if (object.coverPhoto != null) {
      generator.writeStringField("cover_photo", object.coverPhoto);
    }

    List<Integer> employeeClubIdList = object.employeeClubIds;
    if (employeeClubIdList != null) {
      generator.writeFieldName("employee_club_ids");
      generator.writeStartArray();
      for (Integer employeeClubId : employeeClubIdList) {
        if (employeeClubId != null) {
          generator.writeNumber(employeeClubId.intValue());
        }
      }
      generator.writeEndArray();
    }

    if (object.firstname != null) {
      generator.writeStringField("firstname", object.firstname);
    }

    generator.writeNumberField("fitness_points", object.fitnessPoints);

    if (object.gender != null) {
      generator.writeStringField("gender", object.gender);
    }

    generator.writeBooleanField("has_coach", object.hasCoach);

    // userId is written back under the key id, matching parseField.
    generator.writeNumberField("id", object.userId);

    if (object.language != null) {
      generator.writeStringField("language", object.language);
    }

    if (object.lastname != null) {
      generator.writeStringField("lastname", object.lastname);
    }

    generator.writeNumberField("length", object.length);

    if (object.lengthUnit != null) {
      generator.writeStringField("length_unit", object.lengthUnit);
    }

    List<UserClubMemberJsonModel> memberList = object.memberIds;
    if (memberList != null) {
      generator.writeFieldName("member_ids");
      generator.writeStartArray();
      for (UserClubMemberJsonModel member : memberList) {
        if (member != null) {
          // true makes the nested mapper write its own braces, so each member becomes a separate
          // object in the array; null members are left out.
          USER_CLUB_MEMBER_JSON_MAPPER
              .serialize(member, generator, true);
        }
      }
      generator.writeEndArray();
    }

    generator.writeNumberField("nr_followers", object.nrFollowers);

    generator.writeNumberField("nr_following", object.nrFollowing);

    generator.writeNumberField("nr_likes", object.nrLikes);

    generator.writeNumberField("pro", object.pro);

    List<String> bodymetricList = object.selectedBodymetrics;
    if (bodymetricList != null) {
      generator.writeFieldName("selected_bodymetrics");
      generator.writeStartArray();
      for (String bodymetric : bodymetricList) {
        if (bodymetric != null) {
          generator.writeString(bodymetric);
        }
      }
      generator.writeEndArray();
    }

    generator.writeNumberField("timestamp_edit", object.timestampEdit);

    if (object.timezone != null) {
      generator.writeStringField("timezone", object.timezone);
    }

    generator.writeNumberField("total_kcal", object.totalKcal);

    generator.writeNumberField("total_km", object.totalKm);

    generator.writeNumberField("total_min", object.totalMin);

    if (object.userAvatar != null) {
      generator.writeStringField("user_avatar", object.userAvatar);
    }

    if (object.username != null) {
      generator.writeStringField("username", object.username);
    }

    if (object.usernameUrl != null) {
      generator.writeStringField("username_url", object.usernameUrl);
    }

    // Written as the stored float, not as the double it was parsed from.
    generator.writeNumberField("weight", object.weight);

    if (object.weightUnit != null) {
      generator.writeStringField("weight_unit", object.weightUnit);
    }

    // Passing writeStartAndEnd false lets a caller write these fields inside an object it opened
    // itself.
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
