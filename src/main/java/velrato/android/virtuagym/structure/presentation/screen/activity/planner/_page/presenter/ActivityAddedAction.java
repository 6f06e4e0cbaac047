/*
 * Runs after the planned workout has been saved. It logs an ACTIVITY_ADD analytics event with the
 * planned activity's definition name, then closes the screen with RESULT_OK through the view. It
 * reads presenter.interactor.plannedActivity, which the add button checks is non-null before
 * saving.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.presenter;

import velrato.android.common.structure.data.analytics.names.ActionEventName;
import velrato.android.common.structure.data.analytics.tracking.ActionAnalyticsEvent;

import rx.functions.Action1;

public final class ActivityAddedAction implements Action1<Object> {
    final ActivityPlannerPresenter presenter;

    public ActivityAddedAction(ActivityPlannerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object result) {
        // Track that the activity was added
        presenter.tracker.trackEvent(new ActionAnalyticsEvent(ActionEventName.ACTIVITY_ADD,
                presenter.interactor.plannedActivity.activityDefinition.name)
        );
        presenter.view.finishWithResultOk();
    }
}
