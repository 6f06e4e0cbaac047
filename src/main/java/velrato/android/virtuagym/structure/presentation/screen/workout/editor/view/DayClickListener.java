/*
 * Click handler for a day tab: each click throws if the holder's bus was never injected, then
 * emits the day-clicked event with the holder's bound WorkoutEditorDayItem; getItem also throws if
 * no item has been bound yet.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.workout.editor.WorkoutEditorBus;

import kotlin.jvm.internal.Intrinsics;

final class DayClickListener implements View.OnClickListener {
    final WorkoutEditorDayViewHolder holder;

    DayClickListener(WorkoutEditorDayViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (holder.bus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bus");
        }
        WorkoutEditorBus.emitDayItemClicked(WorkoutEditorDayViewHolder.getItem(holder));
    }
}
