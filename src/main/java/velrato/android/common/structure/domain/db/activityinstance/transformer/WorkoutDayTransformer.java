package velrato.android.common.structure.domain.db.activityinstance.transformer;

import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.functions.Func1;

/**
 * Saves the activity instances of a workout day that were built for a date or a plan day, and
 * emits how many were saved. The list may hold the instances themselves or their summaries.
 */
public final class WorkoutDayTransformer implements Func1<List<?>, Single<Integer>> {
    @Override
    public final Single<Integer> call(List<?> items) {
        List<Activity2> activities = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof ActivitySummary) {
                activities.add(((ActivitySummary) item).workout);
            } else if (item instanceof Activity2) {
                activities.add((Activity2) item);
            }
        }
        // Nothing to write gives a count of 0 without touching the database.
        if (activities.isEmpty()) {
            return Single.just(0);
        }
        return ActivityInstanceWriter.saveAll(activities);
    }
}
