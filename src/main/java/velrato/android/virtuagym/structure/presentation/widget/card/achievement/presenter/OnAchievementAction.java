/*
 * Handles an achievement chosen on the card: it is shown at once through the presenter's view, and
 * if it carries a new unlock it is also marked viewed, after which the card is reloaded so the
 * change shows.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.achievement.presenter;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.db.achievementquery.AchievementViewMarker;
import velrato.android.common.structure.domain.model.achievement.Achievement;
import velrato.android.common.structure.extensions.RxExtensionsKt;

import rx.functions.Action1;
import rx.Single;

public final class OnAchievementAction<T> implements Action1 {
    final AchievementCardPresenter presenter;

    @Override
    public final void call(Object obj) {
        // Raw Action1, so the argument is cast; anything other than an Achievement fails here with
        // ClassCastException.
        Achievement achievement = (Achievement) obj;
        AchievementCardPresenter presenter = this.presenter;
        if (achievement.hasNewUnlock()) {
            rx.subscriptions.CompositeSubscription compositeSubscription = presenter.subscriptions;
            Single<Integer> markViewed = AchievementViewMarker.markViewed(achievement);
            compositeSubscription.add(RxExtensionsKt.ioToMain(markViewed).subscribe(new Action1() {
                @Override
                public final void call(Object obj) {
                    // The marking result is ignored; its arrival only serves as the trigger to
                    // reload the card.
                    presenter.refresh();
                }
            }, new ErrorLoggingAction()));
        }
        presenter.view.showAchievement(achievement);
    }

    public OnAchievementAction(AchievementCardPresenter presenter) {
        this.presenter = presenter;
    }
}
