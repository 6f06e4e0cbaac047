/*
 * Adapts a presenter to an Action1 so each Achievement pushed through a stream opens that
 * achievement's dialog on the presenter's view.
 */
package velrato.android.common.structure.presentation.screen.achievement.presenter;

import velrato.android.common.structure.domain.model.achievement.Achievement;

import rx.functions.Action1;

public final class ShowAchievementDialogAction implements Action1<Achievement> {

    final AchievementPresenter presenter;

    public ShowAchievementDialogAction(AchievementPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Achievement achievement) {
        AchievementPresenter.showAchievementDialog(presenter, achievement);
    }
}
