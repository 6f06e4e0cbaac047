/*
 * Holds the public profile shown for one user, built by UserProfileMapper from the profile JSON
 * model. Every field except liked and numberOfLikes comes through the constructor; the mapper sets
 * those two afterwards.
 */
package velrato.android.common.structure.domain.model.userprofile;

import org.jetbrains.annotations.NotNull;

public final class UserProfile {
    public int userId;
    private boolean isPro;
    public String displayName;
    public String avatarUrl;
    public String coverImageId;
    private boolean isCoach;
    private String gender;
    public int age;
    public boolean isFollowing;
    public String countryCode;
    public String city;

    /**
     * These counts are boxed Longs, so they can be null, unlike age and the flags.
     */
    public Long followersCount;
    public Long followingCount;

    public Long workoutCount;
    public Long activityCount;

    public boolean isActive;
    public boolean isNew;

    /** Whether the viewer likes this user, and how many users do. */
    public boolean liked;
    public int numberOfLikes;

    public UserProfile(int userId, boolean pro, @NotNull String userDisplayname, @NotNull String userAvatar, @NotNull String coverImageId, boolean coach, @NotNull String gender, int age, boolean isFollowing, @NotNull String countryCode, @NotNull String city, Long followersCount, Long followingCount, Long workoutCount, Long activityCount, boolean isActive, boolean isNew) {
        this.userId = userId;
        isPro = pro;
        displayName = userDisplayname;
        avatarUrl = userAvatar;
        this.coverImageId = coverImageId;
        isCoach = coach;
        this.gender = gender;
        this.age = age;
        this.isFollowing = isFollowing;
        this.countryCode = countryCode;
        this.city = city;
        this.followersCount = followersCount;
        this.followingCount = followingCount;
        this.workoutCount = workoutCount;
        this.activityCount = activityCount;

        this.isActive = isActive;
        this.isNew = isNew;
    }
}
