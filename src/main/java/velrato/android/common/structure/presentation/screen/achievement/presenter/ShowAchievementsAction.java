/*
 * Callback for the loaded list: it opens the dialog for the achievement requested by id, if that
 * achievement is in the list, then passes the whole list to the view.
 */
package velrato.android.common.structure.presentation.screen.achievement.presenter;

import velrato.android.common.structure.domain.model.achievement.Achievement;

import java.util.List;

import rx.functions.Action1;

public final class ShowAchievementsAction implements Action1<List<Achievement>> {

    final AchievementPresenter presenter;

    public ShowAchievementsAction(AchievementPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(List<Achievement> achievements) {
        // Opens the dialog of the requested achievement, if any, before showing the list
        if (presenter.achievementId > 0) {
            for (Achievement achievement : achievements) {
                // The loop does not stop at a match, so each entry with the requested id opens a
                // dialog; with achievementId 7 and ids [3, 7, 9], one dialog for 7 opens, then all
                // three are shown.
                if (achievement.getId() == presenter.achievementId) {
                    AchievementPresenter.showAchievementDialog(presenter, achievement);
                }
            }
        }
        presenter.view.showAchievements(achievements);
    }
}
