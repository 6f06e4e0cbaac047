/*
 * Holds the loaders and the ActivitySummary currently shown on the activity detail screen.
 * ActivityFetcher is placed in the load chain as a map step, so each emitted summary is stored in
 * activity before it reaches subscribers. ActivityDetailActivity also overwrites activity with
 * summaries it receives as results.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.detail.interactor;

import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.model.activitysummary.ActivityLoader;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;

import rx.functions.Func1;

/**
 * Interactor for the activity detail.
 */
public final class ActivityDetailInteractor {

    public ActivityLoader activityRepository;
    public ActivityInstanceWriter database;

    /**
     * Null until the first summary passes through ActivityFetcher.
     */
    public ActivitySummary activity;

    /**
     * Keeps the loaded activity summary and passes it on.
     */
    public final class ActivityFetcher implements Func1<ActivitySummary, ActivitySummary> {

        @Override public ActivitySummary call(ActivitySummary activitySummary) {
            activity = activitySummary;

            return activity;
        }
    }
}
