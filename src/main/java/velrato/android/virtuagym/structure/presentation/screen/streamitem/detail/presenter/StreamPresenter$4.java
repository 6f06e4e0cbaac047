package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.presenter;

import rx.functions.Action1;

public final class StreamPresenter$4 implements Action1<Throwable> {
    final StreamPresenter presenter;

    public StreamPresenter$4(final StreamPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The send button is enabled again before the error shows. The throwable itself is not inspected.
     */
    @Override
    public void call(Throwable e) {
        presenter.view.enableSendButton();
        presenter.view.showCommentError();
    }
}
