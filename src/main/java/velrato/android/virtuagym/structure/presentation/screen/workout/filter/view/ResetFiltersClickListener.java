/*
 * Resets the filter screen in place: all four spinners go to position 0 and every loaded equipment
 * item is marked selected, then the same list is sent back to the view to redraw. Nothing is
 * written to preferences here; the reset persists only if done is tapped later.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.filter.view;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.workout.filter.items.FilterEquipmentItem;
import velrato.android.virtuagym.structure.presentation.screen.workout.filter.presenter.WorkoutFilterPresenter;

final class ResetFiltersClickListener implements View.OnClickListener {
    final WorkoutFilterActivity activity;

    @Override
    public final void onClick(View view) {
        WorkoutFilterPresenter presenter = activity.mPresenter;
        FilterListView mView = presenter.mView;

        mView.setSortByPosition(0);
        mView = presenter.mView;

        mView.setLevelPosition(0);
        mView = presenter.mView;

        mView.setGoalPosition(0);
        mView = presenter.mView;

        mView.setDaysPosition(0);
        // Before a non-empty load the list is empty, so only the spinners change.
        for (FilterEquipmentItem filterEquipmentItem : presenter.items) {
            filterEquipmentItem.selected = true;
        }

        FilterListView filterListView = presenter.mView;

        filterListView.setFilterItems(presenter.items);
    }

    ResetFiltersClickListener(WorkoutFilterActivity activity) {
        this.activity = activity;
    }
}
