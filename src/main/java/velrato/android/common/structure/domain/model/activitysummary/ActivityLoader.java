package velrato.android.common.structure.domain.model.activitysummary;

import android.support.annotation.Nullable;

import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionRepository;
import velrato.android.common.structure.domain.db.activityexercise.ActivityCacheHolder;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.model.activity.Activity2;

import java.util.List;

import rx.Single;
import rx.functions.Func1;
import rx.functions.Func3;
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
    public final Single<ActivitySummary> load(long instanceId, long definitionId) {
        // The three results reach SummaryCombiner in this order: instance, definition, exercises.
        // Its casts depend on that order.
        return Single.zip(workoutDb.getById(instanceId),
                activityDefinitionDb.getById(definitionId),
                setDb.getSetsByDefinitionId(definitionId),
                new SummaryCombiner()
        ).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    /**
     * Load the ActivityInstance by id, the ActivityDefinition is looked up from the instance.
     */
    @Nullable
    public final Single<ActivitySummary> load(long id) {
        // Unlike the two-id overload, the definition id is taken from the loaded instance.
        return workoutDb.getById(id).flatMap(new SummaryLoader()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    /**
     * Loads the definition and its exercises for a loaded instance.
     *
     */
    final class SummaryLoader implements Func1 {

        @Override
        @Nullable
        public Object call(Object o) {
            Activity2 instance = (Activity2) o;
            // A null instance has no definition id, so the definition and exercise queries are
            // skipped.
            if (instance == null) {
                return Single.just((Object) null);
            }
            long definitionId = instance.activityDefinitionId;
            return Single.zip(Single.just(instance),
                    activityDefinitionDb.getById(definitionId),
                    setDb.getSetsByDefinitionId(definitionId),
                    new SummaryCombiner());
        }
    }
    private final class SummaryCombiner implements Func3 {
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
        public Object call(Object instanceResult, Object definitionResult, Object exercisesResult) {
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
