/*
 * A plain holder over the inflated day header view; DayHeaderDelegate finds its child views at
 * bind time instead.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.view.dayheader;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DayHeaderViewHolder extends RecyclerView.ViewHolder {
    public DayHeaderViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
    }
}
