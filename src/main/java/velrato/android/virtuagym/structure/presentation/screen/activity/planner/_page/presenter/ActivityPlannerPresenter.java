/*
 * Holds the planner page's collaborators, which are all assigned from outside, and the shared
 * subscription set that the fragment fills in onResume and clears in onPause. onActivityLoaded is
 * the common step after a summary arrives, whether from the first load or from a strength set
 * push. It binds the metadata, then enables details in calendar flow and disables them in workout
 * flow.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.presenter;

import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.ui.activity.presentation.widget.activity.strength.StrengthSetEvents;
import velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.interactor.ActivityPlannerInteractor;
import velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.view.ActivityPlannerView;

import rx.subscriptions.CompositeSubscription;

public final class ActivityPlannerPresenter {

    public ActivityPlannerView view;

    public StrengthSetEvents strengthProvider;
    public ActivityPlannerInteractor interactor;

    public ResourceProvider resources;
    public AnalyticsTracker tracker;

    public CompositeSubscription subscriptions = new CompositeSubscription();

    final void onActivityLoaded(ActivitySummary activitySummary) {
        view.showMetadata(activitySummary);

        if (view.isWorkoutFlow()) {
            view.showWorkoutMetadata();
        } else {
            view.showCalendarMetadata();
        }
    }
}
