/*
 * Creates a plan instance for a workout and schedules its days onto chosen weekdays between two
 * dates. scheduleWorkouts stores the plan, the dates and the weekdays in fields, then runs a chain
 * on the io scheduler. The chain inserts the plan instance, orders the weekdays, loads the plan's
 * day indices and creates dated set loads, then maps the result through WorkoutDayTransformer. The
 * Integer result is delivered on the main thread. The inner functions read the fields when the
 * chain runs, so a second call before the first chain has finished replaces the values it uses.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.items;

import android.text.format.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.db.activityinstance.transformer.WorkoutDayTransformer;
import velrato.android.common.structure.domain.db.grouping.PlanRepository;
import velrato.android.common.structure.domain.db.plan.PlanInstanceWriter;
import velrato.android.common.structure.domain.model.workoutset.WorkoutSetRepository;
import velrato.android.common.structure.domain.model.planinstance.PlanInstance;
import velrato.android.common.structure.domain.model.session.Plan;
import velrato.android.virtuagym.injection.AppComponent;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

public final class WorkoutScheduleInteractor {
    @Inject public UserProfile appSettings;
    @Inject public PlanInstanceWriter workoutRequestStore;
    @Inject public WorkoutSetRepository workoutDayFactory;
    @Inject public PlanRepository workoutDatabase;
    @Inject public ActivityInstanceWriter workoutDayQueries;
    DateTime endDate;

    /**
     * Holds Calendar.DAY_OF_WEEK values, 1 to 7. The set is replaced with the weekdays of each
     * call.
     */
    final Set<Integer> selectedWeekdays = new HashSet(7);
    DateTime startDate;
    Plan workout;

    /*
     * Schedule the workout days on the selected weekdays between both dates
     */
    public final Single<Integer> scheduleWorkouts(Plan model, DateTime date1, DateTime date2, Set<Integer> weekdays) {
        // These fields are read later, on the io thread, by the chain's inner functions rather
        // than being passed along the chain.
        this.startDate = date1;
        this.endDate = date2;
        this.workout = model;

        // Copying the elements into the field means later changes to the caller's set do not reach
        // the running chain.
        this.selectedWeekdays.clear();
        this.selectedWeekdays.addAll(weekdays);

        // The seed value 0 is ignored by WorkoutRequestLoader; it only starts the chain, so every
        // step runs on subscription.
        return Single.just(Integer.valueOf(0))
                .flatMap(new WorkoutRequestLoader())
                .flatMap(new WeekRequestFactory())
                .flatMap(new WorkoutDayTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /*
     * Flattens the lists of all scheduled workout days into one list
     */
    final class ScheduleListFlattener implements FuncN {
        @Override
        public final Object call(Object... args) {
            List list = new ArrayList();
            int j = args.length;

            for (int i = 0; i < j; i++) {
                List plans = (List) args[i];
                list.addAll(plans);
            }

            return list;
        }
    }

    /*
     * Creates the workout days on the selected weekdays, cycling through the days of the workout
     */
    final class WeekdayScheduler implements Func1 {
        private final PlanInstance workoutRequest;
        private final List<Integer> weekdays;

        @Override
        public final Object call(Object o) {
            List workoutDays = (List) o;
            Integer total = Integer.valueOf(workoutDays.size());
            int day = 0;

            final List plans = new ArrayList();
            DateTime date = startDate;

            // Stops at once when the plan has no days or no weekday is selected, since no date
            // could be scheduled.
            while (!date.isAfter(endDate) && total.intValue() != 0 && weekdays.size() > 0) {
                final Integer weekday = Integer.valueOf(DateTime.asCalendar(date).get(Calendar.DAY_OF_WEEK));
                if (this.weekdays.contains(weekday)) {
                    // Adds a breadcrumb to the Crashlytics log for each scheduled date.
                    com.crashlytics.android.Crashlytics.log("scheduleWorkout: " + startDate.toDate() + ", workoutday=" + day + ", weekday=" + DateUtils.getDayOfWeekString((weekday.intValue()), DateUtils.LENGTH_MEDIUM));
                    Integer index = (Integer) workoutDays.get(day++);

                    // Resetting after the post-increment keeps day within 0 to total - 1, so the
                    // days repeat in order until endDate.
                    if (day == total.intValue()) day = 0;
                    // The plan instance's local id, which the earlier insert gave it, ties every
                    // loaded set to this schedule.
                    plans.add(WorkoutSetRepository.loadSets(workout.getId().longValue(), index.intValue(), workoutRequest.localId, date));
                }

                // Each pass moves one calendar day, so every date in the range is checked exactly
                // once.
                Calendar calendar = DateTime.asCalendar(date);
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                date = DateTime.ofMillis(calendar.getTimeInMillis());
            }

            Single observable;
            // With no matching dates, an empty list is emitted instead of zipping no sources.
            if (plans.isEmpty()) {
                observable = Single.just(new ArrayList());
            } else {
                observable = Single.zip(plans, new ScheduleListFlattener());
            }

            return observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io());
        }

        WeekdayScheduler(PlanInstance workoutRequestModel1, List<Integer> weekdays1) {
            workoutRequest = workoutRequestModel1;
            weekdays = weekdays1;
        }
    }

    /*
     * Select the enabled weekdays (skip what is disabled)
     */
    final class WeekRequestFactory implements Func1 {
        @Override
        public final Object call(Object o) {
            PlanInstance model = (PlanInstance) o;
            List n = new ArrayList(7);

            /*
                Order the selected weekdays starting at the first day of the week of the current locale.
             */
            Calendar calendar = Calendar.getInstance();
            // Example: with Monday (2) as the first day, i = 0 gives (0 + 1) % 7 + 1 = 2 and i = 6
            // gives (6 + 1) % 7 + 1 = 1, Sunday, so the list runs Monday to Sunday and keeps only
            // the selected days.
            int day = calendar.getFirstDayOfWeek();

            for (int i = 0; i < 7; i++) {
                Integer weekday = Integer.valueOf((i + (day - 1)) % 7 + 1);
                if (selectedWeekdays.contains(weekday)) n.add(weekday);
            }

            // The received PlanInstance is carried into WeekdayScheduler, and loadPlanIds supplies
            // the day indices it cycles through.
            return workoutDatabase.loadPlanIds(workout.getId()).flatMap(new WeekdayScheduler(model, n));
        }
    }

    /*
     * Create the plan instance and persist it in the database
     */
    final class WorkoutRequestLoader implements Func1 {
        @Override
        public final Object call(Object o) {
            // The instance spans startDate to endDate for the active user; the first two arguments
            // are null.
            final PlanInstance request = new PlanInstance(
                    null, null,
                    workout.getId(), workout.getServerId(),
                    startDate, endDate,
                    appSettings.getActiveUserId(), false,
                    true);

            // Whatever insertInstances emits is replaced by the request, so the next step receives
            // the PlanInstance, which the insert gave its local id.
            return PlanInstanceWriter.insertInstances(Arrays.asList(request)).map(new Func1() {
                @Override
                public final Object call(Object o) {
                    return request;
                }
            });
        }
    }

    /**
     * Dependencies come from an AppComponent built on ComponentHolder.component, which must be set
     * before this constructor runs.
     */
    public WorkoutScheduleInteractor() {
        AppComponent.builder().applicationComponent(ComponentHolder.component).build().inject(this);
    }
}
