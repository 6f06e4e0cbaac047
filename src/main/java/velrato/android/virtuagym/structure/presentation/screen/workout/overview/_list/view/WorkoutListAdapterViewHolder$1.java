package velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.view;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.model.WorkoutPlanItem;

/**
 * Click handler for one row. It holds the item given when it was created, so it must be recreated
 * when the row is rebound to another item.
 */
final class WorkoutListAdapterViewHolder$1 implements View.OnClickListener {
    final WorkoutListAdapterViewHolder this$0;
    final WorkoutPlanItem val$item;

    WorkoutListAdapterViewHolder$1(WorkoutListAdapterViewHolder this$0, WorkoutPlanItem workoutPlanItem) {
        this.this$0 = this$0;
        this.val$item = workoutPlanItem;
    }

    @Override
    public final void onClick(View v) {
        // The listener is fixed when the holder is constructed.
        this.this$0.listener.onItemClick(this.val$item);
    }
}
