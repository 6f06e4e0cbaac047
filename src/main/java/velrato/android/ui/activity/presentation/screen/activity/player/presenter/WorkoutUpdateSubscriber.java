/*
 * Refreshes video and metadata for an emitted summary but leaves the presenter's current activity
 * unchanged. A skip therefore still plays the stored activity.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.presenter;

import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;

import rx.functions.Action1;

public final class WorkoutUpdateSubscriber implements Action1 {

    private final PlayerPresenter presenter;

    public WorkoutUpdateSubscriber(PlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object param) {
        ActivitySummary activity = (ActivitySummary) param;
        presenter.view.prepareVideo(activity);
        presenter.view.showMetadata(activity);
    }
}
