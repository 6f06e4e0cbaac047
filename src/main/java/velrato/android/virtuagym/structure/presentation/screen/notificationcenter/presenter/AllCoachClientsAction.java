package velrato.android.virtuagym.structure.presentation.screen.notificationcenter.presenter;

import rx.functions.Action1;

/**
 * Once all coach clients' data has synced, the notifications (which can point at clients) are read again.
 */
final class AllCoachClientsAction implements Action1<Void> {
    final NotificationCenterPresenter presenter;

    AllCoachClientsAction(NotificationCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Void ignored) {
        presenter.loadNotifications();
    }
}
