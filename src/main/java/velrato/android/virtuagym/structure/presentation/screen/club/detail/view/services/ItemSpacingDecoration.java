/*
 * Computes each cell's offsets from the parity of its position in a two-column grid. Even
 * positions (the left column) get spacing on the right, odd positions get it on the left, and
 * positions from 2 onward also get it on top.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.detail.view.services;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

// Spaces the items of a two-column grid; every row after the first gets a top gap.
public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    final int spacing;

    ItemSpacingDecoration(int i) {
        this.spacing = i;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkParameterIsNotNull(rect, "outRect");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(recyclerView, "parent");
        int childPosition = recyclerView.getChildPosition(view);
        // With spacing 16: position 0 gets left 0 and right 16, position 1 gets left 16 and right
        // 0, which leaves a gap of 32 between the two columns and no gap at the outer edges.
        if (childPosition % 2 == 0) {
            rect.left = 0;
            rect.right = this.spacing;
        } else {
            rect.left = this.spacing;
            rect.right = 0;
        }
        // Positions 0 and 1 form the first row and get no top value here. Position 2 starts the
        // second row and gets top = 16.
        if (childPosition >= 2) {
            rect.top = this.spacing;
        }
    }
}
