/*
 * Presents the list backed by the repository's filtered plan query, shown in the club fragment;
 * getItems passes a null filter, and filter events pass the typed string. The data source it
 * returns supplies the user profile for the base class's pro-only check.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.presenter;

import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.model.WorkoutListDataSource;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.model.WorkoutPlanItem;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.view.WorkoutListClubFragment;

import java.util.List;

public final class WorkoutListPresenter extends BaseWorkoutListPresenter<WorkoutListClubFragment> {

    public WorkoutListDataSource dataSource;

    @Override
    protected final List<WorkoutPlanItem> getItems() {
        return WorkoutListDataSource.queryFiltered(null);
    }

    @Override
    protected final List<WorkoutPlanItem> getFilteredItems(String filter) {
        return WorkoutListDataSource.queryFiltered(filter);
    }

    @Override
    protected final WorkoutListDataSource getDataSource() {
        return this.dataSource;
    }
}
