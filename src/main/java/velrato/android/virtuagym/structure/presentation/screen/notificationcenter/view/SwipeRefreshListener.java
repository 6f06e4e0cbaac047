/*
 * Turns a pull-to-refresh gesture on the notification center into a sync request through the
 * activity's presenter.
 */
package velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view;

import android.support.v4.widget.SwipeRefreshLayout;

import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.presenter.NotificationCenterPresenter;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("ALL")
final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final NotificationCenterActivity activity;

    SwipeRefreshListener(NotificationCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        NotificationCenterPresenter presenter = this.activity.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // A pull while a sync is still pending is ignored by startSync. The spinner stays until
        // the presenter's onSyncFinished hides it.
        presenter.startSync();
    }
}
