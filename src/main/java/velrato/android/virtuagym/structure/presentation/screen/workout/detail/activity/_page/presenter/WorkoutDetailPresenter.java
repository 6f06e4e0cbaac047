/*
 * Holds what the workout detail page needs to react to loads and schedules: the view, the
 * interactor, the analytics tracker, the navigator and one set of live subscriptions. Its two
 * Action1 callbacks read these fields when they run. ShowActivityAction hands a loaded summary to
 * the view, and WorkoutAddedAction logs the add and opens the diary. The view field is not
 * injected, so it must be assigned before either callback fires.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity._page.presenter;

import javax.inject.Inject;

import velrato.android.common.structure.data.analytics.names.ActionEventName;
import velrato.android.common.structure.data.analytics.tracking.ActionAnalyticsEvent;
import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity._page.model.WorkoutDetailInteractor;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity._page.view.WorkoutDetailView;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class WorkoutDetailPresenter {
    /**
     * Set by the fragment in onViewCreated before it starts loading, so ShowActivityAction finds a
     * target.
     */
    public WorkoutDetailView view;
    @Inject public WorkoutDetailInteractor interactor;
    @Inject public AnalyticsTracker analytics;
    /**
     * Shared by the fragment's load, onPause and onResume; clear() in onPause empties it but keeps
     * it usable for the next load.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();
    @Inject public Navigator navigator;

    @Inject
    public WorkoutDetailPresenter() {
    }

    /**
     * Shows the video and the metadata of the loaded activity.
     */
    public static final class ShowActivityAction implements Action1 {
        final WorkoutDetailPresenter presenter;

        public ShowActivityAction(WorkoutDetailPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void call(Object o) {
            ActivitySummary summary = (ActivitySummary) o;
            WorkoutDetailPresenter workoutPresenter = presenter;
            // Both views get the same summary instance, video first.
            workoutPresenter.view.showVideo(summary);
            workoutPresenter.view.showMetadata(summary);
        }
    }

    /**
     * Tracks the added workout and navigates to its start date.
     */
    public static final class WorkoutAddedAction implements Action1 {
        final WorkoutDetailPresenter presenter;
        /**
         * The start the user picked in the schedule dialog, which may differ from the page's
         * selected date.
         */
        final DateTime startDate;

        public WorkoutAddedAction(WorkoutDetailPresenter presenter, DateTime startDate) {
            this.presenter = presenter;
            this.startDate = startDate;
        }

        @Override
        public final void call(Object o) {
            // The plan name labels the event. The add flow opens only when interactor.plan is
            // non-null, so the name is read from a loaded plan.
            ActionAnalyticsEvent event = new ActionAnalyticsEvent(ActionEventName.WORKOUT_ADD,
                    presenter.interactor.plan.name);
            presenter.analytics.trackEvent(event);
            // The diary opens at the schedule's start date, after tracking, so the event is sent
            // even if navigation fails.
            presenter.navigator.openDiary(startDate, true);
        }
    }
}
