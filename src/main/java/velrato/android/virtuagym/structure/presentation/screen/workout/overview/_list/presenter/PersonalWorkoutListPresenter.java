/*
 * Presents the user's own workouts, loading them through the personal data source with or without
 * a name filter. It also exposes the data source and router that the personal fragment's add
 * button uses.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.presenter;

import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.model.PersonalWorkoutListDataSource;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.model.WorkoutListDataSource;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.model.WorkoutPlanItem;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.view.WorkoutListFragmentMine;

import java.util.List;

public final class PersonalWorkoutListPresenter extends BaseWorkoutListPresenter<WorkoutListFragmentMine> {

    public PersonalWorkoutListDataSource dataSource;
    public Navigator router;

    @Override
    protected final List<WorkoutPlanItem> getItems() {
        return PersonalWorkoutListDataSource.queryPersonal(null);
    }

    @Override
    protected final List<WorkoutPlanItem> getFilteredItems(String filter) {
        return PersonalWorkoutListDataSource.queryPersonal(filter);
    }

    @Override
    protected final WorkoutListDataSource getDataSource() {
        return this.dataSource;
    }

    @Override
    protected final void showEmptyState() {
        // With at least one personal plan, an empty list means the filter matched nothing, so the
        // generic no-results text is used; with none, the text says there are no personal
        // workouts.
        if (PersonalWorkoutListDataSource.countPersonal() > 0) {
            super.showEmptyState();
        } else {
            this.view.showEmptyMessage(R.string.workout_no_personal_workouts);
        }
    }
}
