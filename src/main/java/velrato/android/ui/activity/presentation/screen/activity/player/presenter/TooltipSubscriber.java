/*
 * Ignores the emitted value and shows the "activity_player" tooltip on the player view only when
 * the presenter has a current activity that is not completed.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.presenter;

import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;

import rx.functions.Action1;

public final class TooltipSubscriber implements Action1 {

    private final PlayerPresenter presenter;

    public TooltipSubscriber(PlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object param) {
        ActivitySummary summary = presenter.state.activity;
        // The null check comes first so a state without an activity shows nothing.
        boolean isWorkoutAvailable = summary != null && !summary.isCompleted();
        if (isWorkoutAvailable) {
            presenter.tooltipManager.showTooltip(presenter.view, "activity_player");
        }
    }
}
