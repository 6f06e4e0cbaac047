package velrato.android.common.structure.presentation.progresstracker.presenter;

import rx.functions.Action1;

/**
 * Tells the user that no more entries can be added, in the way the presenter chooses.
 */
final class MaximumReachedHandler implements Action1 {
    final ProgressTrackerPresenter presenter;

    MaximumReachedHandler(ProgressTrackerPresenter progressTrackerPresenter) {
        this.presenter = progressTrackerPresenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.showMaximumReached();
    }
}
