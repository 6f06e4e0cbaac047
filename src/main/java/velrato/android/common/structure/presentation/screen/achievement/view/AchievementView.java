/*
 * The calls a presenter makes on the achievements screen: show the list, open one achievement's
 * dialog and set the title.
 */
package velrato.android.common.structure.presentation.screen.achievement.view;

import velrato.android.common.structure.domain.model.achievement.Achievement;

import java.util.List;

public interface AchievementView {

    void showAchievements(List<Achievement> achievements);

    void showAchievementDialog(Achievement achievement);

    void showTitle();
}
