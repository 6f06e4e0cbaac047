/*
 * Holds the filter screen's shared state and has no methods; the activity, ItemsLoadedAction and
 * the reset listener read and write these fields directly.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.filter.presenter;

import velrato.android.virtuagym.structure.presentation.screen.workout.filter.items.FilterEquipmentItem;
import velrato.android.virtuagym.structure.presentation.screen.workout.filter.items.WorkoutFilterEquipmentItemRepository;
import velrato.android.virtuagym.structure.presentation.screen.workout.filter.view.FilterListView;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public final class WorkoutFilterPresenter {

    public FilterListView mView;
    public WorkoutFilterEquipmentItemRepository mWorkoutFilterEquipmentItemRepository;

    /**
     * Starts empty, so reset and save handle no equipment until a non-empty load replaces it.
     */
    public List<FilterEquipmentItem> items = new ArrayList<>();

    public final CompositeSubscription subscriptions = new CompositeSubscription();
}
