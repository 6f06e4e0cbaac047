/*
 * Presents plans that have no club id and are not custom, using the same query for the full and
 * filtered loads; a null filter means no name restriction. Its data source supplies the user
 * profile for the base class's pro-only check.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.presenter;

import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.model.WorkoutListDataSource;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.model.WorkoutPlanItem;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.view.WorkoutListPlatformFragment;

import java.util.List;

public final class PublicWorkoutListPresenter extends BaseWorkoutListPresenter<WorkoutListPlatformFragment> {

    public WorkoutListDataSource dataSource;

    @Override
    protected final List<WorkoutPlanItem> getItems() {
        return WorkoutListDataSource.queryNonPersonal(null);
    }

    @Override
    protected final List<WorkoutPlanItem> getFilteredItems(String filter) {
        return WorkoutListDataSource.queryNonPersonal(filter);
    }

    @Override
    protected final WorkoutListDataSource getDataSource() {
        return this.dataSource;
    }
}
