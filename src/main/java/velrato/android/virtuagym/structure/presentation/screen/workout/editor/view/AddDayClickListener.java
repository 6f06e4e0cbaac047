/*
 * Click handler for the add-day tab: each click throws UninitializedPropertyAccessException if the
 * holder's injected bus is still null, then emits the add-day click through WorkoutEditorBus.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.workout.editor.WorkoutEditorBus;

import kotlin.jvm.internal.Intrinsics;

final class AddDayClickListener implements View.OnClickListener {
    final AddDayViewHolder holder;

    AddDayClickListener(AddDayViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (holder.bus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bus");
        }
        WorkoutEditorBus.emitAddDayItemClicked();
    }
}
