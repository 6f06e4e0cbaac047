/*
 * Holds the collaborators of the activity detail screen, set from outside: view, loader, analytics
 * tracker and a CompositeSubscription. The activity sets view in onCreate, adds load subscriptions
 * in onResume and clears them in onPause.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.presenter;

import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.load.ActivityDetailLoader;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.view.ActivityDetailView;

import rx.subscriptions.CompositeSubscription;

public final class ActivityDetailPresenter {
    public ActivityDetailView view;
    public ActivityDetailLoader loader;
    public AnalyticsTracker tagManagerBus;
    public CompositeSubscription subscriptions;

    public ActivityDetailPresenter() {
        this.subscriptions = new CompositeSubscription();
    }
}
