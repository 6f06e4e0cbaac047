/*
 * Wraps VideoPresenter.pauseVideo as an RxJava action, so any emission pauses playback whatever
 * its value.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.presenter;

import rx.functions.Action1;

public final class PauseOnSecond<T> implements Action1 {
    @Override
    public final void call(Object o) {
        presenter.pauseVideo();
    }

    public PauseOnSecond(VideoPresenter videoPresenter) {
        presenter = videoPresenter;
    }

    final VideoPresenter presenter;
}
