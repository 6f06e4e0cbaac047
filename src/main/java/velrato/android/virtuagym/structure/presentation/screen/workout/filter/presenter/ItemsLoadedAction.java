/*
 * Takes the loaded equipment list and, only when it is non-empty, stores it as the presenter's
 * items, shows the equipment header and gives the same list to the view; an empty list changes
 * nothing.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.filter.presenter;

import java.util.List;

public final class ItemsLoadedAction<T> implements rx.functions.Action1 {
    final WorkoutFilterPresenter presenter;

    @Override
    public final void call(Object obj) {
        List items = (List) obj;
        if (!items.isEmpty()) {
            WorkoutFilterPresenter workoutFilterPresenter = presenter;
            workoutFilterPresenter.items = items;
            presenter.mView.showEquipmentHeader();
            presenter.mView.setFilterItems(items);
        }
    }

    public ItemsLoadedAction(WorkoutFilterPresenter workoutFilterPresenter) {
        this.presenter = workoutFilterPresenter;
    }
}
