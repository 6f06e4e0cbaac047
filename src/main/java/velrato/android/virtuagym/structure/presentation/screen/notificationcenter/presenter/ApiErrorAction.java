package velrato.android.virtuagym.structure.presentation.screen.notificationcenter.presenter;

import velrato.android.common.structure.data.api.error.ApiException;

import rx.functions.Action1;

/**
 * A sync that failed on the API still ends the refresh, so the next swipe can start another.
 */
final class ApiErrorAction implements Action1<ApiException> {
    final NotificationCenterPresenter presenter;

    ApiErrorAction(NotificationCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(ApiException exception) {
        NotificationCenterPresenter.onSyncFinished(presenter);
    }
}
