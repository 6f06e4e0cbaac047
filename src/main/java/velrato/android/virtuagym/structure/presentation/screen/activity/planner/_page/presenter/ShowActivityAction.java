/*
 * Handles the first loaded summary by starting its video and then running the presenter's shared
 * metadata step. It does not assign plannedActivity, because the interactor's withSchedulers map
 * has already stored it.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.presenter;

import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;

import rx.functions.Action1;

public final class ShowActivityAction implements Action1<ActivitySummary> {
    final ActivityPlannerPresenter presenter;

    public ShowActivityAction(ActivityPlannerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(ActivitySummary activitySummary) {
        presenter.view.showVideo(activitySummary);
        presenter.onActivityLoaded(activitySummary);
    }
}
