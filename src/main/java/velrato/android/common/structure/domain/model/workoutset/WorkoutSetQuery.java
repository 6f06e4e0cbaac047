/*
 * Holds the parameters of a plan-day set lookup, plus injected services, and supplies the three Rx
 * functions that WorkoutSetRepository.loadSets chains. CursorIdReader turns the id query's cursor
 * into a list of set ids. SetMapper pairs those ids with the next free order index and maps each
 * id to a Single that loads the set and builds a new dated copy. ObservableListCombiner then runs
 * those Singles together and drops null results. The inner classes read the outer instance's
 * fields, so they are created through q.new on an instance whose constructor has already run
 * injection.
 */
package velrato.android.common.structure.domain.model.workoutset;

import android.database.Cursor;

import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.model.activitysummary.ActivityCalorieCalculator;
import velrato.android.common.structure.domain.model.activitysummary.ActivityLoader;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.di.component.Injector;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import rx.Single;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.FuncN;

public final class WorkoutSetQuery {

    public ActivityInstanceReader setListProvider;

    public ActivityLoader setRepository;

    public ActivityCalorieCalculator calculator;

    public UserProfile session;

    /**
     * workoutId and position only filter the id query in loadSets. exerciseId is passed into every
     * built set, and time decides both the new sets' day and whether they count as past.
     */
    final long workoutId;
    final int position;
    final Long exerciseId;
    final DateTime time;

    WorkoutSetQuery(long workoutId, int position, Long exerciseId, DateTime time) {
        this.workoutId = workoutId;
        this.position = position;
        this.exerciseId = exerciseId;
        this.time = time;
        // Injects the public fields above
        Injector.builder().component(ComponentHolder.component).build().inject(this);
    }

    /**
     * Receives the list of per-id Singles built by SetMapper and flattens it into one Single of a
     * list. An empty id list yields an empty list directly instead of going through zip.
     */
    final class ObservableListCombiner implements Func1 {
        ObservableListCombiner() {
        }

        @Override
        public final Object call(Object o) {
            List observables = (List) o;
            if (observables.isEmpty()) {
                return Single.just(new ArrayList());
            }
            return Single.zip(observables, new FuncN() {
                @Override
                public final Object call(Object... objects) {
                    List<Activity2> list = new ArrayList<>();
                    for (Object object : objects) {
                        // A null here comes from SetMapper when an id loaded no summary; skipping
                        // it keeps the result aligned with the found sets only, in cursor order.
                        if (object != null) {
                            list.add((Activity2) object);
                        }
                    }
                    return list;
                }
            });
        }
    }

    /**
     * Receives the id list from CursorIdReader as o and the next order index for the target date
     * as o1. It only builds the mapped Singles; no set is loaded until ObservableListCombiner zips
     * them.
     */
    final class SetMapper implements Func2 {
        SetMapper() {
        }

        @Override
        public final Object call(Object o, Object o1) {
            List setIds = (List) o;
            final Integer index = (Integer) o1;
            List workoutSetObservables = new ArrayList<>();
            for (Long id : (List<Long>) setIds) {
                // Unboxes the id for setRepository.load, which takes a primitive long.
                long setId = id;
                workoutSetObservables.add(setRepository.load(setId).map(new Func1() {
                    @Override
                    public final Object call(Object result) {
                        ActivitySummary summary = (ActivitySummary) result;
                        if (summary == null) {
                            return null;
                        }
                        Activity2 original = summary.workout;
                        int userId = session.getActiveUserId();
                        // Uses the same rule as NewSetBuilder: a day before today is past. Only past
                        // sets get calories, and the others get 0.
                        boolean isPast = time.withTime(0, 0, 0).isBefore(DateTime.now().withTime(0, 0, 0));
                        // Calories are computed from the loaded summary, i.e. the original set's
                        // data, not from the new copy.
                        int previousCalories = isPast ? calculator.calculateCalories(summary) : 0;
                        // Shifts every copied set by the same base index, so relative order
                        // survives. Example: next free order 5 and original orders 0, 1, 2 give 5,
                        // 6, 7.
                        int order = index.intValue() + original.order;
                        DateTime startedAt = time.startOfDay();
                        // The sets list is the loaded original's own list, not a copy. The new set
                        // is changed now: its upload's timestamp_edit comes back as not newer.
                        return new Activity2(null, null, original.activityDefinitionId, userId, original.getRestPeriod(), original.restPeriodAfterExercise, original.duration, isPast, previousCalories, original.speed, original.distance, exerciseId, null, null, original.planId, original.day, order, startedAt, DateTime.now(), original.sets, original.setType, original.note, null, null, original.supersetWithNext, UUID.randomUUID().toString(), true, false);
                    }
                }));
            }
            return workoutSetObservables;
        }
    }

    /**
     * Reads the id column of every row in cursor order, then closes the cursor. Callers receive a
     * plain list and must not touch the cursor afterwards.
     */
    final class CursorIdReader implements Func1 {
        CursorIdReader() {
        }

        @Override
        public final Object call(Object o) {
            Cursor cursor = (Cursor) o;
            List<Long> setIds = new ArrayList<>();
            while (cursor.moveToNext()) {
                setIds.add(Long.valueOf(CursorHelper.getLong(cursor, ActivityInstanceTable.getIdColumn())));
            }
            cursor.close();
            return setIds;
        }
    }
}
