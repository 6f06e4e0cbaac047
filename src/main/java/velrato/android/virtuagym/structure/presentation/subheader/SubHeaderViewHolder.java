/*
 * Plain holder for a sub-header row, whose itemView SubHeaderDelegate searches when binding.
 */
package velrato.android.virtuagym.structure.presentation.subheader;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SubHeaderViewHolder extends RecyclerView.ViewHolder {
    public SubHeaderViewHolder(View view) {
        super(view);
    }
}
