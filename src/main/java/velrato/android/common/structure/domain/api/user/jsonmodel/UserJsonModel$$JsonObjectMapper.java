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
   * Looked up once per class load and reused for every member_ids entry in both parse and
   * serialize.
   */
  private static final JsonMapper<UserClubMemberJsonModel> USER_CLUB_MEMBER_JSON_MAPPER = LoganSquare.mapperFor(UserClubMemberJsonModel.class);

  @Override
  public UserJsonModel parse(JsonParser jsonParser) throws IOException {
    UserJsonModel instance = new UserJsonModel();
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    // A value that is not an object returns null, not an empty model.
    if (jsonParser.c() != JsonToken.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    // Every key is handed to parseField. Keys it does not list change nothing, so new server
    // fields are ignored until a branch is added.
    while (jsonParser.a() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.d();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public void parseField(UserJsonModel instance, String fieldName, JsonParser jsonParser) throws
      IOException {
    if ("activated".equals(fieldName)) {
      instance.activated = jsonParser.k();
    } else if ("admin_club_ids".equals(fieldName)) {
      // A non-array value, including JSON null, sets the list to null. An empty array gives an
      // empty list, and null items are kept as null elements.
      if (jsonParser.c() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection1 = new ArrayList<Integer>();
        while (jsonParser.a() != JsonToken.END_ARRAY) {
          Integer item1 =  jsonParser.c() == JsonToken.VALUE_NULL ? null : jsonParser.k();
          collection1.add(item1);
        }
        instance.adminClubIds = collection1;
      } else {
        instance.adminClubIds = null;
      }
    } else if ("birthday".equals(fieldName)) {
      instance.birthday = jsonParser.a((String) null);
    } else if ("city".equals(fieldName)) {
      instance.city = jsonParser.a((String) null);
    } else if ("club_ids".equals(fieldName)) {
      // Same array rules as admin_club_ids.
      if (jsonParser.c() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection1 = new ArrayList<Integer>();
        while (jsonParser.a() != JsonToken.END_ARRAY) {
          Integer item1 =  jsonParser.c() == JsonToken.VALUE_NULL ? null : jsonParser.k();
          collection1.add(item1);
        }
        instance.clubIds = collection1;
      } else {
        instance.clubIds = null;
      }
    } else if ("club_member_id".equals(fieldName)) {
      instance.clubMemberId = jsonParser.a((String) null);
    } else if ("coach_club_ids".equals(fieldName)) {
      // Same array rules as admin_club_ids.
      if (jsonParser.c() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection1 = new ArrayList<Integer>();
        while (jsonParser.a() != JsonToken.END_ARRAY) {
          Integer item1 =  jsonParser.c() == JsonToken.VALUE_NULL ? null : jsonParser.k();
          collection1.add(item1);
        }
        instance.coachClubIds = collection1;
      } else {
        instance.coachClubIds = null;
      }
    } else if ("content_language".equals(fieldName)) {
      instance.contentLanguage = jsonParser.a((String) null);
    } else if ("country".equals(fieldName)) {
      instance.country = jsonParser.a((String) null);
    } else if ("cover_photo".equals(fieldName)) {
      instance.coverPhoto = jsonParser.a((String) null);
    } else if ("employee_club_ids".equals(fieldName)) {
      // Same array rules as admin_club_ids.
      if (jsonParser.c() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection1 = new ArrayList<Integer>();
        while (jsonParser.a() != JsonToken.END_ARRAY) {
          Integer item1 =  jsonParser.c() == JsonToken.VALUE_NULL ? null : jsonParser.k();
          collection1.add(item1);
        }
        instance.employeeClubIds = collection1;
      } else {
        instance.employeeClubIds = null;
      }
    } else if ("firstname".equals(fieldName)) {
      instance.firstname = jsonParser.a((String) null);
    } else if ("fitness_points".equals(fieldName)) {
      instance.fitnessPoints = jsonParser.l();
    } else if ("gender".equals(fieldName)) {
      instance.gender = jsonParser.a((String) null);
    } else if ("has_coach".equals(fieldName)) {
      instance.hasCoach = jsonParser.n();
    } else if ("id".equals(fieldName)) {
      instance.userId = jsonParser.l();
    } else if ("language".equals(fieldName)) {
      instance.language = jsonParser.a((String) null);
    } else if ("lastname".equals(fieldName)) {
      instance.lastname = jsonParser.a((String) null);
    } else if ("length".equals(fieldName)) {
      instance.length = (float) jsonParser.m();
    } else if ("length_unit".equals(fieldName)) {
      instance.lengthUnit = jsonParser.a((String) null);
    } else if ("member_ids".equals(fieldName)) {
      if (jsonParser.c() == JsonToken.START_ARRAY) {
        ArrayList<UserClubMemberJsonModel> collection1 = new ArrayList<UserClubMemberJsonModel>();
        while (jsonParser.a() != JsonToken.END_ARRAY) {
          // Items that are not objects come back null from the nested mapper and are added as
          // null.
          UserClubMemberJsonModel item1 = USER_CLUB_MEMBER_JSON_MAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.memberIds = collection1;
      } else {
        instance.memberIds = null;
      }
    } else if ("nr_followers".equals(fieldName)) {
      instance.nrFollowers = jsonParser.k();
    } else if ("nr_following".equals(fieldName)) {
      instance.nrFollowing = jsonParser.k();
    } else if ("nr_likes".equals(fieldName)) {
      instance.nrLikes = jsonParser.k();
    } else if ("pro".equals(fieldName)) {
      instance.pro = jsonParser.k();
    } else if ("selected_bodymetrics".equals(fieldName)) {
      // Same array rules as admin_club_ids.
      if (jsonParser.c() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.a() != JsonToken.END_ARRAY) {
          String item1 = jsonParser.a((String) null);
          collection1.add(item1);
        }
        instance.selectedBodymetrics = collection1;
      } else {
        instance.selectedBodymetrics = null;
      }
    } else if ("timestamp_edit".equals(fieldName)) {
      instance.timestampEdit = jsonParser.l();
    } else if ("timezone".equals(fieldName)) {
      instance.timezone = jsonParser.a((String) null);
    } else if ("total_kcal".equals(fieldName)) {
      instance.totalKcal = jsonParser.l();
    } else if ("total_km".equals(fieldName)) {
      instance.totalKm = jsonParser.l();
    } else if ("total_min".equals(fieldName)) {
      instance.totalMin = jsonParser.l();
    } else if ("user_avatar".equals(fieldName)) {
      instance.userAvatar = jsonParser.a((String) null);
    } else if ("username".equals(fieldName)) {
      instance.username = jsonParser.a((String) null);
    } else if ("username_url".equals(fieldName)) {
      instance.usernameUrl = jsonParser.a((String) null);
    } else if ("weight".equals(fieldName)) {
      instance.weight = (float) jsonParser.m();
    } else if ("weight_unit".equals(fieldName)) {
      instance.weightUnit = jsonParser.a((String) null);
    }
  }

  /**
   * Strings, lists and members are written only when non-null, but primitives always are. A model
   * parsed without "weight" still serializes a weight of 0.
   */
  @Override
  public void serialize(UserJsonModel object, JsonGenerator generator, boolean writeStartAndEnd) throws
      IOException {
    // With writeStartAndEnd false, only the fields are written, for a caller that opened the
    // object itself.
    if (writeStartAndEnd) {
      generator.d();
    }

    generator.a("activated", object.activated);

    List<Integer> adminClubIdList = object.adminClubIds;
    if (adminClubIdList != null) {
      generator.a("admin_club_ids");
      generator.b();
      // Null elements are skipped, so [1, null, 3] is written as [1, 3] and positions shift on a
      // round trip.
      for (Integer adminClubId : adminClubIdList) {
        if (adminClubId != null) {
          generator.a(adminClubId.intValue());
        }
      }
      generator.c();
    }

    if (object.birthday != null) {
      generator.a("birthday", object.birthday);
    }

    if (object.city != null) {
      generator.a("city", object.city);
    }

    List<Integer> clubIdList = object.clubIds;
    if (clubIdList != null) {
      generator.a("club_ids");
      generator.b();
      for (Integer clubId : clubIdList) {
        if (clubId != null) {
          generator.a(clubId.intValue());
        }
      }
      generator.c();
    }

    if (object.clubMemberId != null) {
      generator.a("club_member_id", object.clubMemberId);
    }

    List<Integer> coachClubIdList = object.coachClubIds;
    if (coachClubIdList != null) {
      generator.a("coach_club_ids");
      generator.b();
      for (Integer coachClubId : coachClubIdList) {
        if (coachClubId != null) {
          generator.a(coachClubId.intValue());
        }
      }
      generator.c();
    }

    if (object.contentLanguage != null) {
      generator.a("content_language", object.contentLanguage);
    }

    if (object.country != null) {
      generator.a("country", object.country);
    }

    if (object.coverPhoto != null) {
      generator.a("cover_photo", object.coverPhoto);
    }

    List<Integer> employeeClubIdList = object.employeeClubIds;
    if (employeeClubIdList != null) {
      generator.a("employee_club_ids");
      generator.b();
      for (Integer employeeClubId : employeeClubIdList) {
        if (employeeClubId != null) {
          generator.a(employeeClubId.intValue());
        }
      }
      generator.c();
    }

    if (object.firstname != null) {
      generator.a("firstname", object.firstname);
    }

    generator.a("fitness_points", object.fitnessPoints);

    if (object.gender != null) {
      generator.a("gender", object.gender);
    }

    generator.a("has_coach", object.hasCoach);

    generator.a("id", object.userId);

    if (object.language != null) {
      generator.a("language", object.language);
    }

    if (object.lastname != null) {
      generator.a("lastname", object.lastname);
    }

    generator.a("length", object.length);

    if (object.lengthUnit != null) {
      generator.a("length_unit", object.lengthUnit);
    }

    List<UserClubMemberJsonModel> memberList = object.memberIds;
    if (memberList != null) {
      generator.a("member_ids");
      generator.b();
      for (UserClubMemberJsonModel member : memberList) {
        if (member != null) {
          // Each member is written as its own object, and null members are dropped like null ids.
          USER_CLUB_MEMBER_JSON_MAPPER
              .serialize(member, generator, true);
        }
      }
      generator.c();
    }

    generator.a("nr_followers", object.nrFollowers);

    generator.a("nr_following", object.nrFollowing);

    generator.a("nr_likes", object.nrLikes);

    generator.a("pro", object.pro);

    List<String> bodymetricList = object.selectedBodymetrics;
    if (bodymetricList != null) {
      generator.a("selected_bodymetrics");
      generator.b();
      for (String bodymetric : bodymetricList) {
        if (bodymetric != null) {
          generator.b(bodymetric);
        }
      }
      generator.c();
    }

    generator.a("timestamp_edit", object.timestampEdit);

    if (object.timezone != null) {
      generator.a("timezone", object.timezone);
    }

    generator.a("total_kcal", object.totalKcal);

    generator.a("total_km", object.totalKm);

    generator.a("total_min", object.totalMin);

    if (object.userAvatar != null) {
      generator.a("user_avatar", object.userAvatar);
    }

    if (object.username != null) {
      generator.a("username", object.username);
    }

    if (object.usernameUrl != null) {
      generator.a("username_url", object.usernameUrl);
    }

    generator.a("weight", object.weight);

    if (object.weightUnit != null) {
      generator.a("weight_unit", object.weightUnit);
    }

    if (writeStartAndEnd) {
      generator.e();
    }
  }
}
