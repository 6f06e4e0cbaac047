/*
 * Linear layout manager whose smoothScrollToPosition scrolls at a fixed, density-scaled speed
 * until the target item lines up with the start edge. The scroll is started 100 ms later through a
 * runnable posted on the RecyclerView.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

final  class SmoothScrollLinearLayoutManager extends LinearLayoutManager {

    public SmoothScrollLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * The byte argument only picks this overload, which builds a horizontal layout that is not
     * reversed.
     */
    public SmoothScrollLinearLayoutManager(Context context, byte unused) {
        super(context, LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        final LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {

            // Return the vector for default smooth scrolling.
            @Override
            public final PointF computeScrollVectorForPosition(int position) {
                // With no attached children there is no reference position, so null is returned.
                if (getChildCount() == 0) {
                    return null;
                }
                int firstChildPos = getPosition(getChildAt(0));
                // The direction is backward (-1) when the target comes before the first attached
                // child, and the sign flips for reversed layouts. For a first child at 5 and a
                // target of 2 in a normal layout, the direction is -1.
                int direction = position < firstChildPos != getReverseLayout() ? -1 : 1;
                if (getOrientation() == LinearLayoutManager.HORIZONTAL) {
                    return new PointF(direction, 0);
                } else {
                    return new PointF(0, direction);
                }
            }

            @Override
            protected final int getVerticalSnapPreference() {
                // Snapping to start lines the target item's leading edge up with the list's start
                // edge, on whichever axis is in use.
                return LinearSmoothScroller.SNAP_TO_START;
            }

            @Override
            protected final int getHorizontalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }

            @Override
            protected final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Gives milliseconds per pixel. At 160 dpi this is 75 / 160, about 0.47 ms, so a
                // 1000-pixel scroll takes roughly 470 ms.
                return 75f / displayMetrics.densityDpi;
            }

        };

        scroller.setTargetPosition(position);

        // Starts the scroll 100 ms later from the view's message queue. An
        // IllegalArgumentException from startSmoothScroll is swallowed, so that scroll is simply
        // dropped.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public final void run() {
                try {
                    startSmoothScroll(scroller);
                } catch (IllegalArgumentException ignored) {
                }
            }
        }, 100);
    }
}
