package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.workout.editor.WorkoutEditorBus;

import kotlin.jvm.internal.Intrinsics;

final class DayClickListener implements View.OnClickListener {
    final WorkoutEditorDayViewHolder holder;

    DayClickListener(WorkoutEditorDayViewHolder day_view) {
        holder = day_view;
    }

    @Override
    public final void onClick(View day_view) {
        WorkoutEditorDayViewHolder resources = holder;
        if (resources.bus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bus");
        }
        // Emits the item bound at click time. A click before any bind throws inside getItem.
        WorkoutEditorBus.emitDayItemClicked(WorkoutEditorDayViewHolder.getItem(holder));
    }
}
