/*
 * Handles summaries pushed by StrengthSetEvents. It replaces the interactor's planned activity, so
 * a later add saves the pushed workout, then refreshes the metadata through onActivityLoaded
 * without restarting the video.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.presenter;

import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;

import rx.functions.Action1;

public final class UpdatePlannedActivityAction implements Action1<ActivitySummary> {
    final ActivityPlannerPresenter presenter;

    public UpdatePlannedActivityAction(ActivityPlannerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(ActivitySummary activitySummary) {
        presenter.interactor.plannedActivity = activitySummary;
        presenter.onActivityLoaded(activitySummary);
    }
}
