/*
 * Plain data holder for one user, filled in by UserMapper from the server's JSON model and then
 * read field by field. The constructor makes the four club id lists non-null and stores every
 * other argument exactly as passed. List arguments are kept by reference, so a caller that later
 * mutates a list it passed in also changes this User. Assigning a public field directly never
 * touches updatedAt.
 */
package velrato.android.common.structure.domain.model.user;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.data.units.Length;
import velrato.android.common.structure.data.units.LengthUnit;
import velrato.android.common.structure.data.units.Weight;
import velrato.android.common.structure.data.units.WeightUnit;
import velrato.android.common.structure.domain.model.club.member.ClubMemberLink;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one user's profile, preferences and relations. Final fields are fixed at construction. The
 * non-final ones (gender, avatar, units, selectedBodyMetrics and others) can be changed later, but
 * only setAvatar also moves updatedAt.
 */
public final class User {
    public final long userId;
    public final String username;

    public final String usernameUrl;
    public final String city;
    /**
     * UserMapper passes fullName here, or the username when fullName is "-".
     */
    private final String displayName;

    /**
     * When built by UserMapper this is "first last", or "-" if either name is empty.
     */
    public final String fullName;
    public final String firstName;
    public final String lastName;
    /**
     * UserMapper sets MALE for any gender code other than FEMALE's initial.
     */
    public Gender gender;
    public String avatar;

    public final String coverPhoto;
    public String birthday;

    /**
     * UserMapper sets this from the JSON pro flag being exactly 1; activated uses the same test on
     * its own flag.
     */
    public final boolean isVerified;

    public final boolean activated;

    public String language;
    public String contentLanguage;

    /**
     * Each measurement carries its own unit, so reassigning lengthUnit or weightUnit does not
     * convert these values.
     */
    public Length height;
    public Weight weight;

    public LengthUnit lengthUnit;
    public WeightUnit weightUnit;

    /**
     * UserMapper always supplies a list here, with one ClubMemberLink per JSON member entry and
     * this user's id on the user side.
     */
    public List<ClubMemberLink> clubMemberships;

    public final String country;
    public final String timezone;
    /**
     * The reference is final but the list is not, so its contents can still change, and the list
     * may be shared with the caller that built this User.
     */
    public final List<Integer> coachClubIds;
    public final List<Integer> adminClubIds;
    public final List<Integer> employeeClubIds;

    public final List<Integer> clubIds;

    /**
     * UserMapper sets this from the JSON edit timestamp, read as seconds; updateTimestamp moves it
     * to the current time.
     */
    public DateTime updatedAt;

    public final long totalKcal;
    public final long totalMin;

    public final long totalKm;

    public final long fitnessPoints;

    public final long likeCount;
    public final long followerCount;

    public final long followingCount;

    public List<String> selectedBodyMetrics;

    public String clubMemberId;
    private final boolean hasCoach;

    /**
     * Arguments map one to one onto fields, except that a null club id list is replaced; no other
     * value is checked or normalised.
     */
    public User(long userId, String username, String usernameUrl, String displayName,
                String fullName, String firstName, String lastName, Gender gender,
                String avatar, String coverPhoto, String birthday, boolean isVerified,
                boolean activated, String language, String contentLanguage,
                Length height, Weight weight,
                LengthUnit lengthUnit, WeightUnit weightUnit, List<Integer> clubIds,
                DateTime updatedAt, long totalKcal, long totalMin, long totalKm,
                long fitnessPoints, String country, String city,
                String timezone, List<Integer> coachClubIds, List<Integer> adminClubIds,
                List<Integer> employeeClubIds, List<String> selectedBodyMetrics, boolean hasCoach, long likeCount,
                long followerCount, long followingCount, String clubMemberId, List<ClubMemberLink> clubMemberships) {
        this.userId = userId;
        this.username = username;
        this.usernameUrl = usernameUrl;
        this.displayName = displayName;

        this.fullName = fullName;
        this.firstName = firstName;
        this.lastName = lastName;
        this.gender = gender;
        this.avatar = avatar;

        this.coverPhoto = coverPhoto;
        this.birthday = birthday;

        this.isVerified = isVerified;
        this.activated = activated;

        this.language = language;
        this.contentLanguage = contentLanguage;

        this.height = height;
        this.weight = weight;

        this.lengthUnit = lengthUnit;
        this.weightUnit = weightUnit;

        // Stored as given, so clubMemberships and selectedBodyMetrics may be null. Only the four id
        // lists below get an empty default.
        this.clubMemberships = clubMemberships;

        // clubIds, coachClubIds, adminClubIds and employeeClubIds are never null after construction.
        // A null argument becomes a new empty list, so readers can iterate without a null check.
        if (clubIds == null) {
            clubIds = new ArrayList<>();
        }
        this.clubIds = clubIds;

        this.updatedAt = updatedAt;
        this.totalKcal = totalKcal;
        this.totalMin = totalMin;
        this.totalKm = totalKm;
        this.fitnessPoints = fitnessPoints;

        this.country = country;
        this.city = city;
        this.timezone = timezone;
        if (coachClubIds == null) {
            coachClubIds = new ArrayList<>();
        }
        this.coachClubIds = coachClubIds;

        if (adminClubIds == null) {
            adminClubIds = new ArrayList<>();
        }
        this.adminClubIds = adminClubIds;

        if (employeeClubIds == null) {
            employeeClubIds = new ArrayList<>();
        }
        this.employeeClubIds = employeeClubIds;

        this.selectedBodyMetrics = selectedBodyMetrics;
        this.hasCoach = hasCoach;

        this.likeCount = likeCount;
        this.followerCount = followerCount;
        this.followingCount = followingCount;
        this.clubMemberId = clubMemberId;
    }

    /**
     * Stamps updatedAt with the current time and returns that same DateTime, so a caller can reuse
     * the exact value it stored.
     */
    public final DateTime updateTimestamp() {
        updatedAt = DateTime.now();
        return updatedAt;
    }

    /**
     * Changing the avatar through this method counts as an edit, so the timestamp moves with it;
     * assigning the public avatar field directly skips that.
     */
    public final void setAvatar(String avatar) {
        this.avatar = avatar;
        updateTimestamp();
    }
}
