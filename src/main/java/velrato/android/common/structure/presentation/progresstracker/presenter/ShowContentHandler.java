/*
 * Adapts show-content events to presenter.showContent, switching the view to content without
 * checking whether any entry is stored; the payload is ignored.
 */
package velrato.android.common.structure.presentation.progresstracker.presenter;

import rx.functions.Action1;

final class ShowContentHandler implements Action1 {
    final ProgressTrackerPresenter presenter;

    ShowContentHandler(ProgressTrackerPresenter progressTrackerPresenter) {
        this.presenter = progressTrackerPresenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.showContent();
    }
}
