/*
 * Adds even spacing between cells of a grid with a fixed number of columns. Each cell gets a
 * bottom gap, cells in the first row also get a top gap, and the side gaps are split in proportion
 * to the column index with integer division.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.customscreen.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    /*
     * columns = the number of columns in the grid.
     */
    int columns;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(byte b) {
            this();
        }
    }

    /**
     * The column count must not be zero, since getItemOffsets divides by it.
     */
    public GridSpacingDecoration(int i) {
        columns = i;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // While an item is being added or removed its adapter position can be NO_POSITION, so the
        // layout position is used in its place.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            position = parent.getChildLayoutPosition(view);
        }
        int col = position % columns;
        if (position < columns) {
            outRect.top = SPACING;
        }
        // With integer division and 3 columns: column 0 gets left 0, right 2; column 1 gets left
        // 0, right 1; column 2 gets left 1, right 0.
        outRect.left = (SPACING * col) / columns;
        outRect.right = SPACING - (((col + 1) * SPACING) / columns);
        outRect.bottom = SPACING;
    }
    
    public static final Companion Companion = new Companion((byte) 0);
    
    /**
     * Spacing is in raw pixels, so the visible gap varies with screen density.
     */
    private static final int SPACING = 2;
}
