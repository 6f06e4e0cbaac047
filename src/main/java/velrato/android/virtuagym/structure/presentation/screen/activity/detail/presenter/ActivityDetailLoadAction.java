/*
 * Success callback for the summary load in ActivityDetailActivity. It titles the toolbar with the
 * activity definition's name and shows the instructions menu item only when the definition has
 * exercises, hiding it otherwise.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.detail.presenter;

import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;

import rx.functions.Action1;

public final class ActivityDetailLoadAction implements Action1<ActivitySummary> {

    final ActivityDetailPresenter presenter;

    public ActivityDetailLoadAction(ActivityDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void call(ActivitySummary activitySummary) {
        presenter.view.setToolbarTitle(activitySummary.activityDefinition.name);
        if (activitySummary.activityDefinition.hasExercises()) {
            presenter.view.enableInstructionsMenu();
        } else {
            presenter.view.disableInstructionsMenu();
        }
    }
}
