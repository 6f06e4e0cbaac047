/*
 * Builds a fresh user plan from a child count, as an RxJava function that takes the count and
 * returns a new Plan with default values.
 */
package velrato.android.common.structure.domain.model.session;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.library.resources.R;
import rx.functions.Func1;

public final class PlanCreateFunction implements Func1 {

    final PlanEditor planEditor;

    public PlanCreateFunction(PlanEditor planEditor) {
        this.planEditor = planEditor;
    }

    @Override
    public Object call(Object o) {
        Integer numChildren = (Integer) o;
        String defaultName = this.planEditor.resourceProvider.getString(R.string.new_workout);
        // Defaults: the new_workout string resource as the name, the count as the sort order,
        // novice, the power goal, repeat 1 and once per week. The plan is custom, private and
        // dirty with no club, so it is locked.
        return new Plan(null, null, defaultName, DateTime.now(), numChildren, null, null, PlanDifficulty.NOVICE, 0, PlanGoal.POWER, null, null, 1, false, 1, true, false, null, false, true, null);
    }

}
