/*
 * Public-field shape of the user profile JSON; each annotation gives the key, and
 * UserJsonModel$$JsonObjectMapper reads and writes these fields directly.
 */
package velrato.android.common.structure.domain.api.user.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class UserJsonModel {

    /**
     * Primitive, so a missing key or JSON null reads as 0 and is still written out; every int,
     * long, float and boolean field here behaves this way.
     */
    @JsonField(name = "activated")
    public int activated;

    /**
     * After parsing, the integer id lists may hold null entries; serialization drops them.
     */
    @JsonField(name = "admin_club_ids")
    public List<Integer> adminClubIds;

    @JsonField(name = "birthday")
    public String birthday;

    @JsonField(name = "city")
    public String city;

    @JsonField(name = "club_ids")
    public List<Integer> clubIds;

    @JsonField(name = "club_member_id")
    public String clubMemberId;

    @JsonField(name = "coach_club_ids")
    public List<Integer> coachClubIds;

    @JsonField(name = "content_language")
    public String contentLanguage;

    @JsonField(name = "country")
    public String country;

    @JsonField(name = "cover_photo")
    public String coverPhoto;

    @JsonField(name = "employee_club_ids")
    public List<Integer> employeeClubIds;

    @JsonField(name = "firstname")
    public String firstname;

    @JsonField(name = "fitness_points")
    public long fitnessPoints;

    @JsonField(name = "gender")
    public String gender;

    @JsonField(name = "has_coach")
    public boolean hasCoach;

    /**
     * Filled from the JSON key id.
     */
    @JsonField(name = "id")
    public long userId;

    @JsonField(name = "language")
    public String language;

    @JsonField(name = "lastname")
    public String lastname;

    /**
     * Parsed as a double and narrowed to float, like weight.
     */
    @JsonField(name = "length")
    public float length;

    @JsonField(name = "length_unit")
    public String lengthUnit;

    /**
     * Each element is an object with club_id and member_id, not a plain number.
     */
    @JsonField(name = "member_ids")
    public List<UserClubMemberJsonModel> memberIds;

    @JsonField(name = "nr_followers")
    public int nrFollowers;

    @JsonField(name = "nr_following")
    public int nrFollowing;

    @JsonField(name = "nr_likes")
    public int nrLikes;

    @JsonField(name = "pro")
    public int pro;

    @JsonField(name = "selected_bodymetrics")
    public List<String> selectedBodymetrics;

    @JsonField(name = "timestamp_edit")
    public long timestampEdit;

    @JsonField(name = "timezone")
    public String timezone;

    @JsonField(name = "total_kcal")
    public long totalKcal;

    @JsonField(name = "total_km")
    public long totalKm;

    @JsonField(name = "total_min")
    public long totalMin;

    @JsonField (name = "user_avatar")
    public String userAvatar;

    @JsonField(name = "username")
    public String username;

    @JsonField(name = "username_url")
    public String usernameUrl;

    @JsonField(name = "weight")
    public float weight;

    @JsonField(name = "weight_unit")
    public String weightUnit;

}
