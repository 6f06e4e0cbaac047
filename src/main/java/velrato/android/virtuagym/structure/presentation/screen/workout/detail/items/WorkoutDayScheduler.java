/*
 * Computes dated workout days for a plan without tying them to a plan instance. WorkoutDayBuilder
 * takes the plan's list of day indices and gives each a date from a start date, using the plan's
 * days per week. It starts one set load per day, and WorkoutListFlattener merges the loaded lists
 * into one list in day order. Dependencies are injected in the constructor from
 * ComponentHolder.component, which must already be set.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.items;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.domain.db.grouping.PlanRepository;
import velrato.android.common.structure.domain.model.workoutset.WorkoutSetRepository;
import velrato.android.common.structure.domain.model.session.Plan;
import velrato.android.virtuagym.injection.AppComponent;
import rx.Single;
import rx.functions.Func1;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

public final class WorkoutDayScheduler {
    @Inject public PlanRepository workoutDatabase;
    @Inject
    public WorkoutSetRepository workoutDayFactory;

    public WorkoutDayScheduler() {
        AppComponent.builder().applicationComponent(ComponentHolder.component).build().inject(this);
    }

    public final class WorkoutDayBuilder implements Func1 {
        private DateTime startDate;
        private Plan workoutModel;

        /**
         * The calendar is changed in place, so each date builds on the one before. Example with
         * three days per week starting Monday: days 1 to 3 fall Monday to Wednesday, and day 4
         * jumps a week to the next Wednesday. Days 5 and 6 are Thursday and Friday, and day 7
         * jumps to the Friday after that.
         */
        @Override
        public final Object call(Object o) {
            List list = (List) o;
            List workoutDays = new ArrayList();
            int size = list.size();
            // Must be nonzero when the list is not empty, because the remainder below divides by
            // it and a long remainder by zero throws ArithmeticException.
            long daysPerWeek = workoutModel.getPerWeek();
            Calendar calendar = DateTime.asCalendar(startDate);

            for (int day = 1; day <= size; day++) {
                boolean isFirst;
                if (day == 1)
                    isFirst = true;
                else
                    isFirst = false;

                boolean startsNewWeek;
                if ((day - 1) % daysPerWeek == 0L)
                    startsNewWeek = true;
                else
                    startsNewWeek = false;

                if (!isFirst) {
                    if (startsNewWeek)
                        calendar.add(Calendar.WEEK_OF_YEAR, 1);
                    else
                        calendar.add(Calendar.DAY_OF_YEAR, 1);
                }

                // Index day - 1 maps the 1-based counter onto the list; the null argument loads
                // the sets with no plan instance id.
                Single workoutDay = WorkoutSetRepository.loadSets(workoutModel.getId().longValue(), ((Integer) list.get(day - 1)).intValue(), null, DateTime.ofMillis(calendar.getTimeInMillis()));
                /*
                 * Store the load of the calculated workout day in a list
                 */
                workoutDays.add(workoutDay);
            }

            Single observable;
            // An empty day list yields an empty list directly, so zip is never called without
            // sources.
            if (workoutDays.isEmpty()) {
                observable = Single.just(new ArrayList());
            } else {
                // Zip waits for every load and passes the results in list order, so the flattened
                // output keeps the order of the days.
                observable = Single.zip(workoutDays, new WorkoutListFlattener());
            }

            return observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io());
        }

        public WorkoutDayBuilder(Plan workoutModel1, DateTime startDate1) {
            workoutModel = workoutModel1;
            startDate = startDate1;
        }
    }

    final class WorkoutListFlattener implements FuncN {
        @Override
        public final Object call(Object... args) {
            List list = new ArrayList();
            int count = args.length;

            for (int i = 0; i < count; i++) {
                List dayList = (List) args[i];
                list.addAll(dayList);
            }

            return list;
        }
    }
}
