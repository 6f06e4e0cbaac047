/*
 * Display contract the achievements presenter drives: a card title, a short list of achievements,
 * a single opened achievement, or an empty state.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.achievement.view;

import velrato.android.common.structure.domain.model.achievement.Achievement;

import java.util.List;

public interface AchievementCardView {
    void showAchievements(List<? extends Achievement> list);

    void showAchievement(Achievement achievement);

    void setCardTitle(String str);

    void showEmpty();
}
