/*
 * Holder for a day tab. Its constructor injects the color scheme, the pixel converter and the bus
 * through a view-scoped component. The package-private item field holds the bound
 * WorkoutEditorDayItem, which DayClickListener reads through getItem.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import javax.inject.Inject;

import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.domain.units.PixelConverter;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.WorkoutEditorBus;

import kotlin.jvm.internal.Intrinsics;

public final class WorkoutEditorDayViewHolder extends RecyclerView.ViewHolder {
    @Inject
    public ColorScheme accentColor;
    @Inject
    public PixelConverter pixelConverter;
    @Inject
    public WorkoutEditorBus bus;
    /**
     * Null until a day item is bound; getItem turns that null into an exception instead of
     * returning it.
     */
    WorkoutEditorDayItem item;

    public WorkoutEditorDayViewHolder(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
        ComponentFactory.createViewComponent(view).inject(this);
    }

    // Throws when no item has been bound yet
    public static final WorkoutEditorDayItem getItem(WorkoutEditorDayViewHolder holder) {
        // Copies the field to a local so that the null check and the return see the same value.
        WorkoutEditorDayItem item = holder.item;
        if (item == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        return item;
    }
}
