package velrato.android.virtuagym.structure.presentation.screen.notificationcenter.presenter;

import rx.functions.Action1;

/**
 * Once the selected coach client's data has synced, the notifications (which can point at clients) are read again.
 */
final class CoachClientAction implements Action1<Void> {
    final NotificationCenterPresenter presenter;

    CoachClientAction(NotificationCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Void ignored) {
        presenter.loadNotifications();
    }
}
