/*
 * Gathers the values returned for a workout query into one list of activity summaries. It logs how
 * many milliseconds have passed since WorkoutQuery.startTime. It then drops null entries and every
 * value that isn't an ActivitySummary, and keeps the order of the arguments.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.interactor;

import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import rx.functions.FuncN;

public final class ResultCombiner<R> implements FuncN {

    private final WorkoutQuery workoutQuery;

    /**
     * Filter non-activity summary items from the result array.
     */
    @Override
    public final Object call(Object... param) {
        // The logged figure is the query's duration only if startTime was set when the query
        // began.
        CrashReporter.log("Query time : " + (System.currentTimeMillis() - workoutQuery.startTime) + "ms");
        Iterable iterable = (List) ArraysKt.filterNotNullTo(param, new ArrayList());
        Collection collection = new ArrayList<>();
        for (Object item : iterable) {
            if (item instanceof ActivitySummary) {
                collection.add(item);
            }
        }
        // Empty or all-null input gives an empty mutable list.
        return CollectionsKt.toMutableList(collection);
    }

    public ResultCombiner(WorkoutQuery workoutQuery) {
        this.workoutQuery = workoutQuery;
    }
}
