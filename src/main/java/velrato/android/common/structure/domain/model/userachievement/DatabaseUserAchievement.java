package velrato.android.common.structure.domain.model.userachievement;

import velrato.android.common.structure.data.units.DateTime;

/**
 * The user's state of one achievement, as read from the database: how far the user got (percent)
 * and when it was unlocked; achievedAt is epoch 0 while the achievement is not unlocked.
 */
public final class DatabaseUserAchievement {
    public final int id;
    public final DateTime achievedAt;
    public final boolean seen;
    public final int progress;

    public DatabaseUserAchievement(int id, DateTime achievedAt, boolean seen, int progress) {
        this.id = id;
        this.progress = progress;
        this.achievedAt = achievedAt;
        this.seen = seen;
    }
}
