/*
 * Adapts refresh-content events to the presenter. Every event re-runs refreshContent, which
 * chooses between content and the empty state, and the payload is ignored.
 */
package velrato.android.common.structure.presentation.progresstracker.presenter;

import rx.functions.Action1;

final class RefreshContentHandler implements Action1 {
    final ProgressTrackerPresenter presenter;

    RefreshContentHandler(ProgressTrackerPresenter progressTrackerPresenter) {
        this.presenter = progressTrackerPresenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.refreshContent();
    }
}
