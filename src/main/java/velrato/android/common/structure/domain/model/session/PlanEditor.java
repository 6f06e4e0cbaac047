/*
 * Holds the plan repository and the resource provider. It offers an RxJava two-argument function
 * that produces a plan to edit from an optional source plan and a child count.
 */
package velrato.android.common.structure.domain.model.session;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.db.grouping.PlanRepository;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.library.resources.R;
import rx.functions.Func2;

public final class PlanEditor {

    public PlanRepository planRepository;
    public ResourceProvider resourceProvider;

    /**
     * An inner, non-static class, so it reads resourceProvider from its enclosing PlanEditor.
     */
    public final class PlanUpdateFunction implements Func2 {

        @Override
        public Object call(Object o, Object o1) {
            Plan plan = (Plan) o;
            Integer numChildren = (Integer) o1;
            if (plan == null) {
                // No plan given: create a new one.
                String defaultName = resourceProvider.getString(R.string.new_workout);
                return new Plan(null, null, defaultName, DateTime.now(), numChildren, null, null, PlanDifficulty.NOVICE, 0, PlanGoal.POWER, null, null, 1, false,
                        1, true, false, null, false, true, null);
            } else {
                // Copy of the given plan.
                return new Plan(null, null, plan.name, DateTime.now(), numChildren, plan.thumbnail, plan.description, plan.difficulty, plan.duration,
                        plan.goal, plan.equipment, plan.equipmentKeys, plan.repeat, plan.pro, plan.perWeek, true, false, null, false, true, null);
            }
        }
    }


}
