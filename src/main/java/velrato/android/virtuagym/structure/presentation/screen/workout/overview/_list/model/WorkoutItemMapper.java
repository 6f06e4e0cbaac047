/*
 * Converts domain plans into list-row items one for one, in the same order, copying id, name,
 * thumbnail, duration, pro flag, equipment and per-week count; an empty input list yields a new,
 * empty ArrayList.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.model;

import velrato.android.common.structure.domain.model.session.Plan;

import java.util.ArrayList;
import java.util.List;

public final class WorkoutItemMapper {

    public static ArrayList<WorkoutPlanItem> toWorkoutItems(List<Plan> plans) {
        ArrayList<WorkoutPlanItem> items = new ArrayList<>();
        for (int i = 0; i < plans.size(); i++) {
            Plan plan = plans.get(i);
            items.add(new WorkoutPlanItem(plan.id, plan.name, plan.thumbnail, plan.duration, plan.pro, plan.equipment, plan.perWeek));
        }
        return items;
    }
}
