/*
 * Sync listener that reloads the presenter's shown day each time a sync finishes, so the list
 * shows the synced data.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter;

import velrato.android.common.structure.domain.sync.SyncListener;

public final class DayPresenter$5 extends SyncListener {
    final DayPresenter presenter;

    public DayPresenter$5(DayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSyncFinished() {
        this.presenter.reloadDay();
    }
}
