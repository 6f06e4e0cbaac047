package velrato.android.virtuagym.structure.presentation.screen.notificationcenter.presenter;

import velrato.android.common.structure.domain.sync.SyncListener;

/**
 * Made without a sync type, so every finished sync reloads the list and ends the refresh.
 */
final class SyncFinishedListener extends SyncListener {
    final NotificationCenterPresenter presenter;

    SyncFinishedListener(NotificationCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSyncFinished() {
        presenter.loadNotifications();
        NotificationCenterPresenter.onSyncFinished(presenter);
    }
}
