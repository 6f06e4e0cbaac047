/*
 * Adapts refresh events to a full presenter refresh, redrawing the metric list, the selected name
 * and the content. The event payload is ignored.
 */
package velrato.android.common.structure.presentation.progresstracker.presenter;

import rx.functions.Action1;

final class RefreshHandler implements Action1 {
    final ProgressTrackerPresenter presenter;

    RefreshHandler(ProgressTrackerPresenter progressTrackerPresenter) {
        this.presenter = progressTrackerPresenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.refresh();
    }
}
