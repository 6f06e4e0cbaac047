/*
 * Holds one user's public profile as LoganSquare binds it from JSON, each field taking the value
 * of the key named in its annotation. The int and boolean fields read 0 or false when a key is
 * absent, while the String fields and the four Long totals stay null, so a caller must check the
 * totals for null before unboxing them.
 */
package velrato.android.common.structure.domain.api.userprofile.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A user's public profile.
 */
@JsonObject
public class UserProfileJsonModel {
    @JsonField(name = "user_id")
    public int userId;

    @JsonField(name = "pro")
    public boolean pro;

    @JsonField(name = "user_displayname")
    public String userDisplayname;

    @JsonField(name = "user_avatar")
    public String userAvatar;

    @JsonField(name = "cover_image_id")
    public String coverImageId;

    /**
     * An int, not a boolean; a missing key leaves it 0.
     */
    @JsonField(name = "coach")
    public int coach;

    @JsonField(name = "gender")
    public String gender;

    @JsonField(name = "age")
    public int age;

    @JsonField(name = "is_following")
    public boolean isFollowing;

    @JsonField(name = "country_code")
    public String countryCode;

    @JsonField(name = "city")
    public String city;

    /*
     * The user's four totals, in the slots the profile's stats and the statistics card read them
     * from: calories burned, minutes of exercise, distance and fitness points.
     */
    @JsonField(name = "total_kcal")
    public Long followersCount;

    @JsonField(name = "total_min")
    public Long followingCount;

    @JsonField(name = "total_km")
    public Long workoutCount;

    @JsonField(name = "fitness_points")
    public Long activityCount;

    @JsonField(name = "is_active")
    public boolean isActive;

    @JsonField(name = "is_new")
    public boolean isNew;

    @JsonField(name = "is_liked")
    public boolean liked;

    /**
     * A plain int count, so an absent key reads as 0 likes.
     */
    @JsonField(name = "likes_count")
    public int numberOfLikes;
}
