/*
 * Holds the collaborators and state of the achievements screen in public fields;
 * AchievementActivity sets view and achievementId itself, and the rest are expected to be filled
 * in before use. loadAchievements runs the repository's visible-achievements query on the io
 * scheduler and hands the list to a callback on the Android main thread. Each such subscription
 * goes into the shared CompositeSubscription, so clearing it in the activity's onPause cancels it.
 * The static showAchievementDialog is the single route by which the action classes reach the
 * view's dialog.
 */
package velrato.android.common.structure.presentation.screen.achievement.presenter;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.domain.model.achievement.Achievement;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.domain.sync.SyncStarter;
import velrato.android.common.structure.presentation.screen.achievement.AchievementStore;
import velrato.android.common.structure.presentation.screen.achievement.model.AchievementRepository;
import velrato.android.common.structure.presentation.screen.achievement.view.AchievementView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class AchievementPresenter {

    /**
     * If this presenter is asked to load a particular achievement that should be shown immediately
     * then this variable is being set. Otherwise it's kept 0.
     */
    public int achievementId;

    public AchievementView view;
    public AchievementRepository repository;
    public ColorScheme colorScheme;
    public SyncEvents syncEvents;
    public AchievementStore achievementBus;
    public SyncStarter syncManager;
    /**
     * The sync and bus subscriptions made in onResume are added here too, and clear() in onPause
     * unsubscribes all of them while leaving the composite usable for the next onResume.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();

    public final void loadAchievements(Action1<? super List<Achievement>> callback) {
        // A query error goes to ErrorLoggingAction instead of the callback, so the view gets no
        // list at all in that case.
        subscriptions.add(repository.query.getVisibleAchievements().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback, new ErrorLoggingAction()));
    }

    /**
     * Reads presenter.view at call time, so view must be set before any action calls this.
     */
    static void showAchievementDialog(AchievementPresenter presenter, Achievement achievement) {
        presenter.view.showAchievementDialog(achievement);
    }
}
