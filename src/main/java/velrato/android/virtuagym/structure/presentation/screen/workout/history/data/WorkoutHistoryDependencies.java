/*
 * Groups the workout history repository with two writers as public fields. Its ActivityLoader is
 * an RxJava Func1 that ignores its input and calls ActivityInstanceWriter.deleteBetween with a
 * stored start and end.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.history.data;

import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.db.plan.PlanInstanceWriter;

import rx.functions.Func1;

public final class WorkoutHistoryDependencies {

    public WorkoutHistoryRepository repository;
    public PlanInstanceWriter userRepository;
    public ActivityInstanceWriter activityDataMapper;

    public static final class ActivityLoader<T, R> implements Func1 {
        final WorkoutHistoryDependencies dependencies;
        final Long start;
        final long end;

        @Override
        public final Object call(Object o) {
            // Boxes the primitive end so both bounds are passed as Long values.
            return ActivityInstanceWriter.deleteBetween(this.start, Long.valueOf(this.end));
        }

        public ActivityLoader(WorkoutHistoryDependencies dependencies, Long start, long end) {
            this.dependencies = dependencies;
            this.start = start;
            this.end = end;
        }
    }
}
