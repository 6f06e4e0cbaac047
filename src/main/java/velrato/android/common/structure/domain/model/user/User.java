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
 * non-final ones (gender, phoneNumber, units, tags and others) can be changed later, but only
 * setPhoneNumber also moves updatedAt.
 */
public final class User {
    public final long userId;
    public final String username;

    public final String avatarUrl;
    public final String backgroundImageUrl;
    private final String displayName;

    public final String firstName;
    public final String lastName;
    public final String genderCode;
    public Gender gender;
    public String phoneNumber;

    public final String countryCode;
    public String timeZone;

    public final boolean isVerified;

    public final boolean isPublic;

    public String city;
    public String postalCode;

    public Length height;
    public Weight weight;

    public LengthUnit lengthUnit;
    public WeightUnit weightUnit;

    public List<ClubMemberLink> clubMemberships;

    public final String profileImageUrl;
    public final String bio;
    public final List<Integer> followingIds;
    public final List<Integer> followerIds;
    public final List<Integer> blockedIds;

    public final List<Integer> roles;

    public DateTime updatedAt;

    public final long clubId;
    public final long trainerId;

    public final long accountId;

    public final long createdAt;

    public final long subscriptionEnd;
    public final long trialEnd;

    public final long lastLoginAt;

    public List<String> tags;

    public String referralCode;
    private final boolean isInvited;

    public User(long userId, String username, String avatarUrl, String displayName,
                String firstName, String lastName, String genderCode, Gender gender,
                String phoneNumber, String countryCode, String timeZone, boolean isVerified,
                boolean isPublic, String city, String postalCode,
                Length height, Weight weight,
                LengthUnit lengthUnit, WeightUnit weightUnit, List<Integer> roles,
                DateTime updatedAt, long clubId, long trainerId, long accountId,
                long createdAt, String profileImageUrl, String backgroundImageUrl,
                String bio, List<Integer> followingIds, List<Integer> followerIds,
                List<Integer> blockedIds, List<String> tags, boolean isInvited, long subscriptionEnd,
                long trialEnd, long lastLoginAt, String referralCode, List<ClubMemberLink> clubMemberships) {
        this.userId = userId;
        this.username = username;
        this.avatarUrl = avatarUrl;
        this.displayName = displayName;

        this.firstName = firstName;
        this.lastName = lastName;
        this.genderCode = genderCode;
        this.gender = gender;
        this.phoneNumber = phoneNumber;

        this.countryCode = countryCode;
        this.timeZone = timeZone;

        this.isVerified = isVerified;
        this.isPublic = isPublic;

        this.city = city;
        this.postalCode = postalCode;

        this.height = height;
        this.weight = weight;

        this.lengthUnit = lengthUnit;
        this.weightUnit = weightUnit;

        // Stored as given, so clubMemberships and tags may be null. Only the four id lists below
        // get an empty default.
        this.clubMemberships = clubMemberships;

        // roles, followingIds, followerIds and blockedIds are never null after construction. A
        // null argument becomes a new empty list, so readers can iterate without a null check.
        if (roles == null) {
            roles = new ArrayList<>();
        }
        this.roles = roles;

        this.updatedAt = updatedAt;
        this.clubId = clubId;
        this.trainerId = trainerId;
        this.accountId = accountId;
        this.createdAt = createdAt;

        this.profileImageUrl = profileImageUrl;
        this.backgroundImageUrl = backgroundImageUrl;
        this.bio = bio;
        if (followingIds == null) {
            followingIds = new ArrayList<>();
        }
        this.followingIds = followingIds;

        if (followerIds == null) {
            followerIds = new ArrayList<>();
        }
        this.followerIds = followerIds;

        if (blockedIds == null) {
            blockedIds = new ArrayList<>();
        }
        this.blockedIds = blockedIds;

        this.tags = tags;
        this.isInvited = isInvited;

        this.subscriptionEnd = subscriptionEnd;
        this.trialEnd = trialEnd;
        this.lastLoginAt = lastLoginAt;
        this.referralCode = referralCode;
    }

    /**
     * Sets updatedAt to the current time and returns that same value, so the caller can persist or
     * compare it.
     */
    public final DateTime updateTimestamp() {
        updatedAt = DateTime.now();
        return updatedAt;
    }

    /**
     * Going through this setter also bumps updatedAt. Assigning the public field directly does
     * not.
     */
    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        updateTimestamp();
    }
}
