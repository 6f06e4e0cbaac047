package velrato.android.virtuagym.structure.presentation.widget.activitystream.like.presenter;

import rx.b.b_2;

/**
 * Re-runs bind with the presenter's current view and item.
 */
public final class LikeRebindAction<T> implements b_2 {
    final ActivityStreamItemPresenter presenter;

    public LikeRebindAction(ActivityStreamItemPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object t) {
        presenter.bind(ActivityStreamItemPresenter.getView(presenter), ActivityStreamItemPresenter.getItem(presenter));
    }
}
