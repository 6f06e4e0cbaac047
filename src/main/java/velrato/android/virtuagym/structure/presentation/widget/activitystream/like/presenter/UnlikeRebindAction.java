/*
 * Success callback after an unlike: it ignores its value and calls bind again with the presenter's
 * stored view and item, redrawing the entry from the item.
 */
package velrato.android.virtuagym.structure.presentation.widget.activitystream.like.presenter;

import rx.functions.Action1;

public final class UnlikeRebindAction<T> implements Action1 {
    final ActivityStreamItemPresenter presenter;

    public UnlikeRebindAction(ActivityStreamItemPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object t) {
        presenter.bind(ActivityStreamItemPresenter.getView(presenter), ActivityStreamItemPresenter.getItem(presenter));
    }
}
