/*
 * Reloads the achievements card each time a sync finishes, by calling the presenter's refresh.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.achievement.presenter;

import velrato.android.common.structure.domain.sync.SyncListener;

public final class SyncRefreshListener extends SyncListener {
    final AchievementCardPresenter presenter;

    public SyncRefreshListener(AchievementCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSyncFinished() {
        presenter.refresh();
    }
}
