/*
 * Creates new activity instances (sets) for a calendar date or a plan day, using each exercise's
 * definition and the user's latest set of that exercise as a reference. createForDate and
 * createAllForDate zip the definition, the latest set and an order index into NewSetBuilder;
 * createAllForPlanDay does the same with WorkoutSetBuilder. loadSets and copySet delegate to
 * WorkoutSetQuery and WorkoutSetCopier. The resolve helpers pick each field of the new set: the
 * reference set's value first, then the definition's, then fixed defaults, with zero values built
 * in the injected resistance, measure and interval units. The public fields must be set before any
 * instance method runs.
 */
package velrato.android.common.structure.domain.model.workoutset;

import android.support.annotation.NonNull;

import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.operations.CursorQueryTask;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.data.units.Distance;
import velrato.android.common.structure.data.units.DistanceUnit;
import velrato.android.common.structure.data.units.Speed;
import velrato.android.common.structure.data.units.SpeedUnit;
import velrato.android.common.structure.data.units.Weight;
import velrato.android.common.structure.data.units.WeightUnit;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionRepository;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.model.workout.set.ExerciseSet;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.model.activitysummary.ActivityCalorieCalculator;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.domain.units.Duration;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import rx.Single;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

public final class WorkoutSetRepository {

    public UserProfile session;

    public WeightUnit resistance;

    public DistanceUnit measure;

    public SpeedUnit interval;

    public ActivityDefinitionRepository setProvider;

    public ActivityCalorieCalculator calculator;

    public ActivityInstanceReader setListProvider;

    /**
     * Builds a set stamped now with rest 30 and fills in missing values. Calories are computed
     * before duration is filled, so when both are 0 the calculator sees the zero duration. Only
     * afterwards does duration become ActivityCalorieCalculator.totalAmount in seconds.
     */
    public final Activity2 createSet(Long activityDefinitionId, Duration duration, Integer calories, Speed speed, Distance distance, Integer order, List<ExerciseSet> exerciseSets, SetType setType, ActivityDefinition activityDefinition) {
        Activity2 activity = new Activity2(null, null, activityDefinitionId, session.getActiveUserId(), 30, 0, duration, true, calories, speed, distance, null, null, null, null, null, order, DateTime.now(), DateTime.now(), exerciseSets, setType, null, null, null, false, UUID.randomUUID().toString(), true, false);
        ActivitySummary summary = new ActivitySummary(activity, activityDefinition);
        if (calories.intValue() == 0) {
            summary.workout.setCalories(calculator.calculateCalories(summary));
        }
        if (duration.totalSeconds() == 0) {
            summary.setDuration(new Duration(ActivityCalorieCalculator.totalAmount(summary), TimeUnit.SECONDS));
        }
        return summary.workout;
    }

    /**
     * The zip order matters: NewSetBuilder casts its arguments as definition, latest set, order
     * index in exactly this sequence.
     */
    public final Single<ActivitySummary> createForDate(long exerciseId, DateTime time) {
        return Single.zip(setProvider.getById(exerciseId), setListProvider.getLatestByActivityDefinitionId(exerciseId), setListProvider.getNextOrderBetween(time), new NewSetBuilder(time));
    }

    /**
     * The next order index is fetched once, then handed out consecutively. Example: next order 4
     * and three ids give orders 4, 5 and 6. Each id is used both as an activity definition id and
     * to find that definition's latest set.
     */
    public final Single<List<ActivitySummary>> createAllForDate(final List<Long> referenceSetIds, final DateTime time) {
        return setListProvider.getNextOrderBetween(time).flatMap(new Func1() {
            @Override
            public final Object call(Object o) {
                Integer index = (Integer) o;
                List summaries = new ArrayList<>();
                for (long referenceSetId : referenceSetIds) {
                    summaries.add(Single.zip(setProvider.getById(referenceSetId), setListProvider.getLatestByActivityDefinitionId(referenceSetId), Single.just(index), new NewSetBuilder(time)));
                    index = index + 1;
                }
                // With no ids there is nothing to zip, so an empty list is returned at once.
                if (summaries.isEmpty()) {
                    return Single.just(new ArrayList());
                }
                return Single.zip(summaries, new NonNullListCollector());
            }
        });
    }

    /**
     * Selects ids of instances whose plan definition id equals workoutId and whose day id equals
     * position, excluding rows flagged deleted. These ids are zipped with the next order for time
     * and mapped to new dated sets by WorkoutSetQuery. Both subscribeOn and observeOn use the io
     * scheduler, so results arrive off the main thread and UI callers must switch threads
     * themselves.
     */
    public static Single<List<Activity2>> loadSets(long workoutId, int position, Long exerciseTypeId, DateTime time) {
        WorkoutSetQuery q = new WorkoutSetQuery(workoutId, position, exerciseTypeId, time);
        QueryBuilder.BuiltQuery query = new QueryBuilder().select(ActivityInstanceTable.getIdColumn()).clause("FROM", ActivityInstanceTable.getTableName()).clause("WHERE", ActivityInstanceTable.getPlanDefinitionLocalIdColumn()).isNotNull().clause("AND", ActivityInstanceTable.getPlanDefinitionLocalIdColumn()).equalTo((Object) q.workoutId).clause("AND", ActivityInstanceTable.getDayIdColumn()).equalTo((Object) q.position).clause("AND", ActivityInstanceTable.getDeletedColumn()).equalTo((Object) 0).build();
        return Single.zip(new CursorQueryTask(query).query().map(q.new CursorIdReader()), q.setListProvider.getNextOrderBetween(q.time), q.new SetMapper()).flatMap(q.new ObservableListCombiner()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    /**
     * Same fan-out as createAllForDate, but the base order comes from the plan instance's
     * workoutId and position, and sets are built by WorkoutSetBuilder.
     */
    public final Single<List<ActivitySummary>> createAllForPlanDay(final List<Long> referenceSetIds, final long workoutId, final int position) {
        return setListProvider.getNextOrderForPlanInstance(workoutId, position).flatMap(new Func1() {
            @Override
            public final Object call(Object o) {
                Integer index = (Integer) o;
                List summaries = new ArrayList<>();
                for (long referenceSetId : referenceSetIds) {
                    summaries.add(Single.zip(setProvider.getById(referenceSetId), setListProvider.getLatestByActivityDefinitionId(referenceSetId), Single.just(index), new WorkoutSetBuilder(workoutId, position)));
                    index = index + 1;
                }
                if (summaries.isEmpty()) {
                    return Single.just(new ArrayList());
                }
                return Single.zip(summaries, new NonNullListCollector());
            }
        });
    }

    public static Activity2 copySet(Activity2 set, long workoutId, int position) {
        return new WorkoutSetCopier().copy(set, workoutId, position);
    }

    /**
     * Builds a set for the builder's date from a definition, a reference set and an order index. A
     * null reference set means the user has no earlier set of that exercise; every resolver then
     * falls back to definition values or fixed defaults.
     */
    final class NewSetBuilder implements Func3 {

        private DateTime time;

        public NewSetBuilder(DateTime time) {
            this.time = time;
        }

        @Override
        public final Object call(Object o, Object o1, Object o2) {
            ActivityDefinition activityDefinition = (ActivityDefinition) o;
            Activity2 set = (Activity2) o1;
            Integer index = (Integer) o2;
            // A set counts as done when its date is before today; one added for today or later is
            // planned.
            boolean isPast = time.withTime(0, 0, 0).isBefore(DateTime.now().withTime(0, 0, 0));
            // Unlike SetMapper, which gives calories only to past sets, this builder starts
            // calories at 0 and then always computes them from the new summary, whether the date
            // is past or not.
            Activity2 newReferenceSet = new Activity2(null, null, activityDefinition.id, WorkoutSetRepository.this.session.getActiveUserId(), resolveRestPeriod(set, activityDefinition), 0, resolveDuration(set, activityDefinition), isPast, 0, resolveSpeed(set, activityDefinition), resolveDistance(set, activityDefinition), null, null, null, null, null, index, time.startOfDay(), DateTime.now(), resolveExerciseSets(set, activityDefinition), resolveSetType(set, activityDefinition), null, null, null, false, UUID.randomUUID().toString(), true, false);
            ActivitySummary newReferenceSetSummary = new ActivitySummary(newReferenceSet, activityDefinition);
            newReferenceSetSummary.workout.setCalories(calculator.calculateCalories(newReferenceSetSummary));
            return newReferenceSetSummary;
        }
    }

    /**
     * The reference set's rest wins, then 30.
     */
    private static int resolveRestPeriod(Activity2 referenceSet, ActivityDefinition activityDefinition) {
        if (referenceSet != null && referenceSet.hasRestPeriod()) {
            return referenceSet.getRestPeriod();
        }
        return 30;
    }

    /**
     * Only cardio gets a duration. Its sources are tried in order: the reference set's duration if
     * positive, then the definition's trainer duration if positive, else 1800 seconds. Strength
     * and other types get zero.
     */
    private static Duration resolveDuration(Activity2 referenceSet, ActivityDefinition activityDefinition) {
        if (activityDefinition.isCardio()) {
            if (referenceSet != null && referenceSet.duration != null && referenceSet.duration.totalSeconds() > 0) {
                return referenceSet.duration;
            }
            if (activityDefinition.trainer.totalSeconds() > 0) {
                return activityDefinition.trainer;
            }
            return new Duration(1800L, TimeUnit.SECONDS);
        }
        return new Duration(0L, TimeUnit.SECONDS);
    }

    /**
     * Cardio with a reference set copies its speed as is. Every other case, including cardio with
     * no reference set, gets zero in the interval unit.
     */
    private Speed resolveSpeed(Activity2 referenceSet, ActivityDefinition activityDefinition) {
        if (activityDefinition.isCardio() && referenceSet != null) {
            return referenceSet.speed;
        }
        return new Speed(0.0F, interval);
    }

    /**
     * Mirrors resolveSpeed: the reference distance for cardio with a reference set, otherwise zero
     * in the measure unit.
     */
    private Distance resolveDistance(Activity2 referenceSet, ActivityDefinition activityDefinition) {
        if (activityDefinition.isCardio() && referenceSet != null) {
            return referenceSet.distance;
        }
        return new Distance(0.0F, measure);
    }

    /**
     * Only strength exercises get exercise sets. A reference set's list is returned as the same
     * list, not a copy, so NewSetBuilder's new set shares it. WorkoutSetBuilder copies the list
     * instead.
     */
    private List<ExerciseSet> resolveExerciseSets(Activity2 referenceSet, ActivityDefinition activityDefinition) {
        if (activityDefinition.isStrength()) {
            if (referenceSet != null) {
                return referenceSet.sets;
            }
            if (activityDefinition.setType == SetType.REPS) {
                // Defined rep counts produce one set per count. Rest is getRepCount(i) when
                // hasRepCountAt(i) holds, else 30. Example: counts [10, 8] with no entry at either
                // index give 10 and 8 reps, each with rest 30.
                if (!activityDefinition.repCounts.isEmpty()) {
                    List<ExerciseSet> repSets = new ArrayList<>();
                    // One zero Weight instance is shared by every set in the list.
                    Weight w = new Weight(0.0F, resistance);
                    List<Integer> repCounts = activityDefinition.repCounts;
                    for (int i = 0; i < repCounts.size(); i++) {
                        int repCount = repCounts.get(i).intValue();
                        int rest = activityDefinition.hasRepCountAt(Integer.valueOf(i)) ? activityDefinition.getRepCount(i) : 30;
                        repSets.add(new ExerciseSet(repCount, w, SetType.REPS, rest));
                    }
                    return repSets;
                }
                // No counts defined: 12, 10 and 8 reps
                List<ExerciseSet> repSets = new ArrayList<>();
                Weight w = new Weight(0.0F, resistance);
                repSets.add(new ExerciseSet(12, w, SetType.REPS, 30));
                repSets.add(new ExerciseSet(10, w, SetType.REPS, 30));
                repSets.add(new ExerciseSet(8, w, SetType.REPS, 30));
                return repSets;
            }
            // Timed definitions with set counts go to createDefaultSets; without counts they get
            // the fixed three-set fallback below.
            if (activityDefinition.setType == SetType.SECONDS) {
                if (!activityDefinition.setCounts.isEmpty()) {
                    return createDefaultSets(activityDefinition);
                }
                // No counts defined: three sets of 30 seconds
                List<ExerciseSet> timedSets = new ArrayList<>();
                Weight w = new Weight(0.0F, resistance);
                timedSets.add(new ExerciseSet(30, w, SetType.SECONDS, 30));
                timedSets.add(new ExerciseSet(30, w, SetType.SECONDS, 30));
                timedSets.add(new ExerciseSet(30, w, SetType.SECONDS, 30));
                return timedSets;
            }
        }
        // Reached for non-strength exercises, and for strength exercises whose set type is neither
        // REPS nor SECONDS.
        return new ArrayList<>();
    }

    /**
     * The reference set's type wins even if the definition now says otherwise, so a new set
     * repeats how the user last logged it.
     */
    private static SetType resolveSetType(Activity2 referenceSet, ActivityDefinition activityDefinition) {
        if (referenceSet != null) {
            return referenceSet.setType;
        }
        return activityDefinition.setType;
    }

    @NonNull
    private List<ExerciseSet> createDefaultSets(ActivityDefinition activityDefinition) {
        List<ExerciseSet> defaultExerciseSets = new ArrayList<>();
        Weight w = new Weight(0, resistance);
        List<Integer> defaultCounts = activityDefinition.setCounts;
        for (int i = 0; i < defaultCounts.size(); i++) {
            int defaultCount = defaultCounts.get(i);
            int defaultRest = activityDefinition.hasRepCountAt(i) ? activityDefinition.getRepCount(i) : 30;
            defaultExerciseSets.add(new ExerciseSet(defaultCount, w, SetType.SECONDS, defaultRest));
        }
        return defaultExerciseSets;
    }

    /**
     * Builds an unscheduled plan-day set for workoutId and position at the given order. The
     * resolved sets are copied with zero load in their own unit, so the reference set's list is
     * not shared. The set is never marked past and keeps calories at 0 without running the
     * calculator.
     */
    public final class WorkoutSetBuilder implements Func3 {

        private final long workoutId;
        private final int position;

        public WorkoutSetBuilder(long workoutId, int position) {
            this.workoutId = workoutId;
            this.position = position;
        }

        @Override
        public final Object call(Object o, Object o1, Object o2) {
            ActivityDefinition activityDefinition = (ActivityDefinition) o;
            Activity2 set = (Activity2) o1;
            Integer index = (Integer) o2;
            List<ExerciseSet> referenceSets = resolveExerciseSets(set, activityDefinition);
            List<ExerciseSet> copiedSets = new ArrayList<>();
            for (ExerciseSet exerciseSet : referenceSets) {
                Weight weight = new Weight(0.0F, exerciseSet.load.unit);
                copiedSets.add(new ExerciseSet(exerciseSet.amount, weight, exerciseSet.type, exerciseSet.rest));
            }
            Activity2 workoutSet = new Activity2(null, null, activityDefinition.id, WorkoutSetRepository.this.session.getActiveUserId(), resolveRestPeriod(set, activityDefinition), 0, resolveDuration(set, activityDefinition), false, 0, resolveSpeed(set, activityDefinition), resolveDistance(set, activityDefinition), null, null, workoutId, null, position, index, null, DateTime.now(), copiedSets, resolveSetType(set, activityDefinition), null, null, null, false, UUID.randomUUID().toString(), true, false);
            return new ActivitySummary(workoutSet, activityDefinition);
        }
    }

    /**
     * The final zip step for the fan-out methods. It keeps non-null summaries in the order their
     * Singles were listed.
     */
    private final class NonNullListCollector implements FuncN {
        private NonNullListCollector() {
        }

        @Override
        public final Object call(Object... objects) {
            List<ActivitySummary> summaries = new ArrayList<>();
            for (Object object : objects) {
                if (object != null) {
                    summaries.add((ActivitySummary) object);
                }
            }
            return summaries;
        }
    }
}
