package velrato.android.common.structure.domain.model.workoutset;

import android.database.Cursor;

import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.domain.model.activity.Activity;
import velrato.android.common.structure.domain.model.activitysummary.ActivityCalorieCalculator;
import velrato.android.common.structure.domain.model.activitysummary.ActivityLoader;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.injection.Injector;
import velrato.android.common.structure.injection.component.ApplicationComponent;
import velrato.android.common.structure.injection.component.ApplicationComponentFactory;
import velrato.android.common.structure.injection.component.DaggerDomainComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import rx.c.e.h;
import rx.i;

/**
 * Holds the parameters of one loadSets call and the steps of its pipeline. Its public fields are
 * filled by injection in the constructor.
 */
public final class WorkoutSetQuery {

    public ActivityInstanceReader setListProvider;

    public ActivityLoader setRepository;

    public ActivityCalorieCalculator calculator;

    public UserProfile session;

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
        DaggerDomainComponent.Builder builder = new DaggerDomainComponent.Builder();
        builder.applicationComponent = ApplicationComponentFactory.create(Injector.instance);
        // Throws IllegalStateException before any field is injected when no application component
        // is created.
        if (builder.applicationComponent == null) {
            throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
        }
        new DaggerDomainComponent(builder).inject(this);
    }

    final class ObservableListCombiner implements rx.b.f {
        ObservableListCombiner() {
        }

        @Override
        public final Object call(Object o) {
            List observables = (List) o;
            // With no ids, an empty list is emitted directly instead of combining zero sources.
            if (observables.isEmpty()) {
                return h.a(new ArrayList());
            }
            return i.a(observables, new rx.b.i() {
                @Override
                public final Object a(Object[] objects) {
                    List<Activity> list = new ArrayList<>();
                    for (Object object : objects) {
                        if (object != null) {
                            list.add((Activity) object);
                        }
                    }
                    return list;
                }
            });
        }
    }

    /**
     * Maps each stored id to a stream that yields the new dated set. A load that yields null maps
     * to null, and ObservableListCombiner drops it.
     */
    final class SetMapper implements rx.b.g {
        SetMapper() {
        }

        @Override
        public final Object a(Object o, Object o1) {
            List setIds = (List) o;
            final Integer index = (Integer) o1;
            List workoutSetObservables = new ArrayList<>();
            for (Long id : (List<Long>) setIds) {
                long setId = id;
                workoutSetObservables.add(setRepository.load(setId).b(new rx.b.f() {
                    @Override
                    public final Object call(Object result) {
                        ActivitySummary summary = (ActivitySummary) result;
                        if (summary == null) {
                            return null;
                        }
                        Activity original = summary.activity;
                        int userId = session.getUserId();
                        // Uses the same rule as NewSetBuilder: today or earlier is past. Only past
                        // sets get calories, and future sets get 0.
                        boolean isPast = time.withTime(0, 0, 0).isBefore(DateTime.now());
                        int previousCalories = isPast ? calculator.calculateCalories(summary) : 0;
                        // Places the plan order behind the date's existing sets. For example, next
                        // order 4 and plan order 2 give 6.
                        int order = index.intValue() + original.order;
                        DateTime startedAt = time.getStartOfDay();
                        // The sets list is the loaded original's own list, not a copy.
                        return new Activity(null, null, original.activityDefinitionId, userId, original.getRestPeriod(), original.restPeriodAfterExercise, original.duration, isPast, previousCalories, original.speed, original.distance, exerciseId, null, null, original.planInstanceId, original.planDay, order, startedAt, original.createdAt, original.sets, original.setType, original.note, null, null, original.flagged, UUID.randomUUID().toString(), true, false);
                    }
                }));
            }
            return workoutSetObservables;
        }
    }

    /**
     * Reads every id before closing the cursor, so only the id list leaves this step.
     */
    final class CursorIdReader implements rx.b.f {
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
