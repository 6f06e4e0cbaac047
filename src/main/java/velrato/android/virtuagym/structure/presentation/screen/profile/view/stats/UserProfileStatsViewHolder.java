/*
 * Plain holder for the stats row, with no cached child views, so the delegate finds them through
 * itemView.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.view.stats;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfileStatsViewHolder extends RecyclerView.ViewHolder {
    public UserProfileStatsViewHolder(View view) {
        // Java requires super to run first, so the null check follows it.
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "itemView");
    }
}
