/*
 * Holds the planned activity summary for the planner page, along with the writer and repository
 * used to build it. withSchedulers wraps a summary Single so that each emitted summary is stored
 * in plannedActivity before subscribers see it. The work subscribes on the io scheduler and
 * delivers results on the Android main thread. The add button and ActivityAddedAction later read
 * plannedActivity.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.interactor;

import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.domain.model.workoutset.WorkoutSetRepository;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class ActivityPlannerInteractor {

    public ActivitySummary plannedActivity;
    public ActivityInstanceWriter dataSource;
    public WorkoutSetRepository repository;

    public final Single<ActivitySummary> withSchedulers(Single activitySummaryObservable) {
        return activitySummaryObservable
                .map(new ModelCapture())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    // Remembers the last emitted summary as the planned activity.
    private final class ModelCapture implements Func1<ActivitySummary, ActivitySummary> {
        @Override
        public final ActivitySummary call(ActivitySummary activitySummary) {
            // This runs inside map, before observeOn, so the assignment happens on the io
            // scheduler before the summary is delivered on the main thread.
            plannedActivity = activitySummary;
            return plannedActivity;
        }

    }
}
