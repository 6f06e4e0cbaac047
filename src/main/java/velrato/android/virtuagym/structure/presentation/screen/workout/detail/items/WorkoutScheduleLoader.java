/*
 * Saves a workout plan again and re-attaches its activities to the saved plan. The plan is
 * reloaded and combined with the next sort index through PlanUpdateFunction, then saved through
 * PlanDefinitionSaver. The activities found for the original id are copied onto the saved plan's
 * id and stored, and the saved plan is emitted. WorkoutLoadSubscriber does this as a
 * Single.OnSubscribe, so nothing runs until something subscribes. Its workout field carries the
 * saved plan from the first stage to the last.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.items;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.db.grouping.PlanRepository;
import velrato.android.common.structure.domain.db.grouping.SessionDatabaseWriter;
import velrato.android.common.structure.domain.db.grouping.read.PlanDefinitionSaver;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.model.workoutset.WorkoutSetCopier;
import velrato.android.common.structure.domain.model.workoutset.WorkoutSetRepository;
import velrato.android.common.structure.domain.model.session.Plan;
import velrato.android.common.structure.domain.model.session.PlanEditor;
import velrato.android.virtuagym.injection.AppComponent;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;
import rx.functions.Func2;

public final class WorkoutScheduleLoader {
    @Inject public PlanRepository workoutDatabase;
    @Inject public PlanEditor workoutStore;
    @Inject public SessionDatabaseWriter workoutCache;
    @Inject public ActivityInstanceReader workoutDayRepository;
    @Inject
    public WorkoutSetRepository workoutDayFactory;
    @Inject
    public ActivityInstanceWriter workoutDayQueries;

    public WorkoutScheduleLoader() {
        AppComponent.builder().applicationComponent(ComponentHolder.component).build().inject(this);
    }

    public final class WorkoutLoadSubscriber implements Single.OnSubscribe {
        /**
         * Null until the first stage emits; it then holds the saved plan for the final map.
         */
        Plan workout;
        private Plan initialWorkout;

        public WorkoutLoadSubscriber(Plan initialWorkout) {
            this.initialWorkout = initialWorkout;
        }

        /*
         * I need a mutable model to bridge the model across different Observable's.
         */
        @Override
        public final void call(Object o) {
            SingleSubscriber subscriber = (SingleSubscriber) o;

            // Load the workout, save its definition and keep the result
            PlanEditor editor = WorkoutScheduleLoader.this.workoutStore;
            // The original plan id is used both to load the plan and, below, to look up its
            // activities.
            Long planId = this.initialWorkout.getId();
            // Zip waits for both the plan and the next sort index, then PlanUpdateFunction
            // combines them before the definition is saved.
            Single workoutSingle = Single.zip(editor.planRepository.loadPlanById(planId.longValue()), editor.planRepository.getNextSortIndex(), editor.new PlanUpdateFunction())
                    .flatMap(new PlanDefinitionSaver()).map(new Func1() {
                        @Override
                        public final Object call(Object o) {
                            Plan savedPlan = (Plan) o;
                            // Stored here because the final map, after saveAll, no longer receives
                            // the plan and must return it.
                            workout = savedPlan;
                            return savedPlan;
                        }
                    });

            // Combine the workout with its activities, save them and emit the workout
            Single.zip(workoutSingle, WorkoutScheduleLoader.this.workoutDayRepository.getByPlanInstanceId(this.initialWorkout.getId().longValue()), new WorkoutListCombiner())
                    .flatMap(new Func1() {
                        @Override
                        public final Object call(Object o) {
                            // All copied activities are written in one call; whatever the write
                            // emits is replaced by the next map.
                            return ActivityInstanceWriter.saveAll((List) o);
                        }
                    }).map(new Func1() {
                        @Override
                        public final Object call(Object o) {
                            return workout;
                        }
                    }).subscribe(subscriber);
        }

        private final class WorkoutListCombiner implements Func2 {
            @Override
            public final Object call(Object o, Object o1) {
                Plan plan = (Plan) o;
                List activityList = (List) o1;
                Long planId = plan.getId();

                List activities = new ArrayList();
                Iterator iterator = activityList.iterator();

                while (iterator.hasNext()) {
                    Activity2 activity = (Activity2) iterator.next();
                    // Each activity is copied onto the saved plan's id rather than the original
                    // one.
                    long id = planId;
                    new WorkoutSetCopier();
                    // A null day is copied as day 0.
                    Object workoutModel = WorkoutSetCopier.copy(activity, id, Integer.valueOf(activity.day != null ? activity.day.intValue() : 0).intValue());
                    activities.add(workoutModel);
                }

                return activities;
            }
        }
    }
}
