/*
 * Supplies the personal-workout list: plans from the registered-plan query, optionally narrowed by
 * a name filter and mapped to list items. It also gives a count, which is used to pick the
 * empty-state text and to limit non-pro users.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.model;

import velrato.android.common.structure.domain.db.grouping.PlanRepository;
import velrato.android.common.structure.domain.db.grouping.SessionDatabaseWriter;
import velrato.android.common.structure.domain.model.session.PlanEditor;

import android.database.Cursor;

import java.util.List;

public final class PersonalWorkoutListDataSource extends WorkoutListDataSource {

    public PlanEditor repository;
    public SessionDatabaseWriter personalTable;

    public static List<WorkoutPlanItem> queryPersonal(String filter) {
        return WorkoutItemMapper.toWorkoutItems(PlanRepository.toPlanList(PlanRepository.queryRegisteredPlans(true, filter)));
    }

    public static int countPersonal() {
        // Counts without a filter, and the finally block closes the cursor even if getCount
        // throws.
        Cursor cursor = PlanRepository.queryRegisteredPlans(false, null);
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }
}
