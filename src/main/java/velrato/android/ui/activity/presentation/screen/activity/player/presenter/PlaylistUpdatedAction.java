/*
 * An Rx action that, for each PlaylistItem it receives, shows that item's activity name and its
 * cardio or strength controls through the presenter's updateView.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.presenter;

import velrato.android.ui.activity.playback.PlaylistItem;
import rx.functions.Action1;

public final class PlaylistUpdatedAction<T> implements Action1 {
    final ActivityPlayerPresenter presenter;

    public PlaylistUpdatedAction(ActivityPlayerPresenter activityPlayerPresenter) {
        this.presenter = activityPlayerPresenter;
    }

    @Override
    public final void call(Object obj) {
        ActivityPlayerPresenter.updateView(this.presenter, ((PlaylistItem) obj).activityInfo);
    }
}
