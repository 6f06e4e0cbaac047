package velrato.android.common.structure.domain.model.userachievement;

import velrato.android.common.structure.data.units.DateTime;

/**
 * The user's state of one achievement, as read from the database. achievedAt is epoch 0 while the
 * achievement is not unlocked.
 */
public final class DatabaseUserAchievement {
    public final int id;
    public final DateTime achievedAt;
    public final boolean seen;

    public DatabaseUserAchievement(int id, DateTime achievedAt, boolean seen) {
        this.id = id;
        this.achievedAt = achievedAt;
        this.seen = seen;
    }
}
