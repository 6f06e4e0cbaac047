/*
 * An RxJava action that marks a start as pending on the presenter and then pauses it; the flag is
 * set even when nothing was playing.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.presenter;

import rx.functions.Action1;

public final class PauseWithFlag<T> implements Action1 {
    @Override
    public final void call(Object o) {
        VideoPresenter videoPresenter = presenter;
        videoPresenter.startPending = true;
        videoPresenter.pauseVideo();
    }

    public PauseWithFlag(VideoPresenter videoPresenter) {
        presenter = videoPresenter;
    }

    final VideoPresenter presenter;
}
