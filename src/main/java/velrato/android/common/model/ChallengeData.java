package velrato.android.common.model;

/**
 * The stored details of one challenge, as the app database reads them from its challenge data
 * table. Values are kept as the table holds them, as text, except the combined progress.
 */
public final class ChallengeData {
    public String challengeId;
    public String goalValue;
    public String summary;
    public String name;
    public String avatar;
    public String rewardImage;
    public String unit;
    public String description;
    public String rewardName;
    public String isPrivate;
    public String type;
    public String startTimestamp;
    public int combinedProgress;
    public String progressValue;
}
