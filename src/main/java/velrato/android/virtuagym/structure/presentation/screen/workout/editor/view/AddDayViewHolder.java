/*
 * Holder for the add-day tab. Its constructor asks ComponentFactory for a component scoped to the
 * view and injects the bus field, which AddDayClickListener checks before emitting.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import javax.inject.Inject;

import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.WorkoutEditorBus;

import kotlin.jvm.internal.Intrinsics;

public final class AddDayViewHolder extends RecyclerView.ViewHolder {
    @Inject
       public WorkoutEditorBus bus;

    public AddDayViewHolder(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
        ComponentFactory.createViewComponent(view).inject(this);
    }
}
