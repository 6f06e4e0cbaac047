package velrato.android.common.structure.presentation.screen.achievement.presenter;

import velrato.android.common.structure.domain.sync.SyncListener;

/**
 * Reloads the achievements after a sync, so newly synced achievements show up on the open screen.
 */
public final class SyncEventAction extends SyncListener {
    final AchievementPresenter presenter;

    public SyncEventAction(AchievementPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSyncFinished() {
        presenter.loadAchievements(new ShowAchievementsAction(presenter));
    }
}
