/*
 * Replaces the presenter's current activity with the emitted summary, then prepares its video and
 * shows its metadata.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.presenter;

import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;

import rx.functions.Action1;

public final class WorkoutSetSubscriber implements Action1 {

    private final PlayerPresenter presenter;

    public WorkoutSetSubscriber(PlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object param) {
        ActivitySummary summary = (ActivitySummary) param;
        // State is set first, so later skips and rest timers, which read state.activity, use this
        // summary.
        this.presenter.state.activity = summary;
        this.presenter.view.prepareVideo(summary);
        this.presenter.view.showMetadata(summary);
    }
}
