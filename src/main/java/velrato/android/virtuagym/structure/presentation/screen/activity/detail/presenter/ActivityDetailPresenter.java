/*
 * Shared state for the activity detail screen: the interactor, the view that the activity assigns
 * in onCreate, a tracker, and one CompositeSubscription. The summary load and the workout update
 * are both added to that composite. The activity clears it on pause, which unsubscribes them but
 * leaves the composite usable for later additions.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.detail.presenter;

import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.ui.activity.presentation.widget.activity.strength.StrengthSetEvents;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail.interactor.ActivityDetailInteractor;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail.view.ActivityDetailView;

import rx.subscriptions.CompositeSubscription;

/**
 * Presenter for activity detail.
 */
public final class ActivityDetailPresenter {

    public ActivityDetailInteractor interactor;
    public ActivityDetailView view;
    public StrengthSetEvents strengthPresenter;
    public AnalyticsTracker tracker;

    public CompositeSubscription subscriptions = new CompositeSubscription();
}
