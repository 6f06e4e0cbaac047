package velrato.android.common.structure.presentation.screen.achievement.model;

import velrato.android.common.structure.domain.db.achievementquery.AchievementQuery;

/**
 * Where the achievements screen reads its achievements from.
 */
public final class AchievementRepository {
    public AchievementQuery query;
}
