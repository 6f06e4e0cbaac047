package velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity._page.model;

import javax.inject.Inject;

import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.db.grouping.PlanRepository;
import velrato.android.common.structure.domain.model.activitysummary.ActivityLoader;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.domain.model.session.Plan;

import rx.functions.Func1;

/**
 * Shared state for the load chain. summary is set before the plan lookup and plan after it, so
 * both stay null until the chain reaches them.
 */
public final class WorkoutDetailInteractor {
    @Inject public PlanRepository planRepository;
    @Inject public ActivityInstanceWriter workoutStore;
    @Inject public ActivityLoader repository;
    ActivitySummary summary;
    public Plan plan;

    @Inject
    public WorkoutDetailInteractor() {
    }

    /**
     * Keeps the loaded plan and passes the previously loaded activity on.
     */
    public static final class StorePlanFunction implements Func1 {
        final WorkoutDetailInteractor interactor;

        public StorePlanFunction(WorkoutDetailInteractor interactor) {
            this.interactor = interactor;
        }

        @Override
        public final Object call(Object o) {
            Plan plan = (Plan) o;
            interactor.plan = plan;
            // Hands on the summary stored by LoadPlanFunction, so this step must run after that
            // one in the same chain.
            return interactor.summary;
        }
    }

    /**
     * Keeps the loaded activity and looks up the plan it refers to.
     */
    public static final class LoadPlanFunction implements Func1 {
        final WorkoutDetailInteractor interactor;

        public LoadPlanFunction(WorkoutDetailInteractor interactor) {
            this.interactor = interactor;
        }

        @Override
        public final Object call(Object o) {
            ActivitySummary summary = (ActivitySummary) o;
            // Unboxed below, so a null plan definition id throws NullPointerException.
            Long planId = summary.workout.planDefinitionLocalId;
            // Stored before the lookup so that StorePlanFunction can pass it on once the plan
            // arrives.
            interactor.summary = summary;
            return interactor.planRepository.loadPlanById(planId.longValue());
        }
    }
}
