package velrato.android.virtuagym.structure.presentation.widget.card.achievement.presenter;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.db.achievementquery.AchievementCounter;
import velrato.android.common.structure.domain.model.achievement.Achievement;
import velrato.android.common.structure.extensions.RxExtensionsKt;

import rx.functions.Action1;
import rx.i;

/**
 * Handles one achievement: shows it at once and, if it has a new unlock, marks it viewed and
 * refreshes the card.
 */
public final class OnAchievementAction<T> implements Action1 {
    final AchievementCardPresenter presenter;

    @Override
    public final void call(Object obj) {
        Achievement achievement = (Achievement) obj;
        AchievementCardPresenter presenter = this.presenter;
        // markViewed runs through ioToMain and refresh follows only once it completes, so the
        // title count sees the viewed state.
        if (achievement.hasNewUnlock()) {
            rx.g.b_2 compositeSubscription = presenter.subscriptions;
            i<Integer> markViewed = AchievementCounter.markViewed(achievement);
            compositeSubscription.a(RxExtensionsKt.ioToMain(markViewed).a(new Action1() {
                @Override
                public final void call(Object obj) {
                    presenter.refresh();
                }
            }, new ErrorLoggingAction()));
        }
        // Not gated on markViewed, so the achievement shows even if marking fails.
        presenter.view.showAchievement(achievement);
    }

    public OnAchievementAction(AchievementCardPresenter presenter) {
        this.presenter = presenter;
    }
}
