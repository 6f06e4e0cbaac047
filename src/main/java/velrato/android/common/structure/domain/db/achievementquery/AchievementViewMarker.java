package velrato.android.common.structure.domain.db.achievementquery;

import velrato.android.common.structure.domain.db.achievementquery.update.MarkAchievementViewed;
import velrato.android.common.structure.domain.model.achievement.Achievement;

import rx.Single;

/**
 * Marks the given achievement as viewed and emits the number of updated rows.
 */
public final class AchievementViewMarker {

    /**
     * Emits the number of instance rows whose viewed flag was set, or zero when no row matched.
     */
    public static Single<Integer> markViewed(Achievement achievement) {
        return new MarkAchievementViewed(achievement)
                .query();
    }
}
