package velrato.android.common.structure.domain.model.activitysummary;

import android.support.annotation.Nullable;

import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionRepository;
import velrato.android.common.structure.domain.db.activityexercise.ActivityCacheHolder;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.model.workout.Activity2;

import java.util.List;

import rx.b.f;
import rx.b.h;
import rx.i;
import rx.schedulers.Schedulers;

/**
 * Loads activity summaries.
 *
 */
public final class ActivityLoader {

    public ActivityInstanceReader workoutDb;
    public ActivityDefinitionRepository activityDefinitionDb;
    public ActivityCacheHolder setDb;
    public ActivityCalorieCalculator calculator;

    /**
     * Load the ActivityInstance together with the ActivityDefinition and its exercises.
     *
     * @param instanceId   the ActivityInstance id
     * @param definitionId the ActivityDefinition id
     */
    public final i<ActivitySummary> load(long instanceId, long definitionId) {
        // The three results reach SummaryCombiner in this order: instance, definition, exercises.
        // Its casts depend on that order.
        return i.a(workoutDb.getById(instanceId),
                activityDefinitionDb.getById(definitionId),
                setDb.getSetsByDefinitionId(definitionId),
                new SummaryCombiner()
        ).b(Schedulers.io()).a(Schedulers.io());
    }

    /**
     * Load the ActivityInstance by id, the ActivityDefinition is looked up from the instance.
     */
    @Nullable
    public final i<ActivitySummary> load(long id) {
        // Unlike the two-id overload, the definition id is taken from the loaded instance.
        return workoutDb.getById(id).a(new SummaryLoader()).b(Schedulers.io()).a(Schedulers.io());
    }

    /**
     * Loads the definition and its exercises for a loaded instance.
     *
     */
    final class SummaryLoader implements f {

        @Override
        @Nullable
        public Object call(Object o) {
            Activity2 instance = (Activity2) o;
            // A null instance has no definition id, so the definition and exercise queries are
            // skipped.
            if (instance == null) {
                return rx.c.e.h.a((Object) null);
            }
            long definitionId = instance.activityDefinitionId;
            return i.a(rx.c.e.h.a(instance),
                    activityDefinitionDb.getById(definitionId),
                    setDb.getSetsByDefinitionId(definitionId),
                    new SummaryCombiner());
        }
    }
    private final class SummaryCombiner implements h {
        private SummaryCombiner() {
        }

        /**
         * Combine for use as activity summary.
         *
         * @param instanceResult   the zipped ActivityInstance
         * @param definitionResult the zipped ActivityDefinition
         * @param exercisesResult  the zipped exercises of the definition
         * @return a single activity summary.
         */
        @Override
        public Object a(Object instanceResult, Object definitionResult, Object exercisesResult) {
            // The argument order must match the order the sources are combined in, or these casts
            // fail.
            Activity2 instance = (Activity2) instanceResult;
            ActivityDefinition definition = (ActivityDefinition) definitionResult;
            List sets = (List) exercisesResult;
            // The definition is modified in place to hold the exercises before the summary wraps
            // it.
            definition.setExercises(sets);
            return new ActivitySummary(instance, definition);
        }
    }
}
