package velrato.android.common.structure.domain.model.achievement;

/**
 * The user's state of one achievement as the server sends it: how far the user got and when (in
 * seconds, 0 while not achieved) it was unlocked.
 */
public final class AchievementDefinition {
    public final long achievementId;
    public final int progress;
    public final long timestampAchieved;
    public final boolean viewed;

    public AchievementDefinition(long achievementId, int progress, long timestampAchieved, boolean viewed) {
        this.achievementId = achievementId;
        this.progress = progress;
        this.timestampAchieved = timestampAchieved;
        this.viewed = viewed;
    }
}
