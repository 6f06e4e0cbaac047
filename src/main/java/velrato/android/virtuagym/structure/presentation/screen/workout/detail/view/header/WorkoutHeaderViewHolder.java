/*
 * A plain holder over the inflated workout header view; WorkoutHeaderDelegate looks up its child
 * views on each bind.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.view.header;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class WorkoutHeaderViewHolder extends RecyclerView.ViewHolder {
    public WorkoutHeaderViewHolder(View header) {
        super(header);
        Intrinsics.checkParameterIsNotNull(header, "header");
    }
}
