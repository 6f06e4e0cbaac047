/*
 * Forwards each call to the held presenter's pauseVideo and discards the argument, so it can
 * subscribe to any event stream.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.presenter;

import rx.functions.Action1;

public final class PauseOnThird<T> implements Action1<Object> {
    @Override 
    public final void call(Object o) {
        presenter.pauseVideo();
    }

    public PauseOnThird(VideoPresenter videoPresenter) {
        presenter = videoPresenter;
    }

    final VideoPresenter presenter;
}
