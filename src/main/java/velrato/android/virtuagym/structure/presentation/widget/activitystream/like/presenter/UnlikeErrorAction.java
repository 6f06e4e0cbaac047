/*
 * Error callback for an unlike request: it ignores the value it receives and shows the "can't
 * unlike" toast on the presenter's current view.
 */
package velrato.android.virtuagym.structure.presentation.widget.activitystream.like.presenter;

import velrato.android.virtuagym.pro.freezlab.R;

import rx.functions.Action1;

public final class UnlikeErrorAction<T> implements Action1 {
    final ActivityStreamItemPresenter presenter;

    public UnlikeErrorAction(ActivityStreamItemPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object t) {
        ActivityStreamItemPresenter.getView(presenter).showToast(R.string.social_error_cant_unlike);
    }
}
