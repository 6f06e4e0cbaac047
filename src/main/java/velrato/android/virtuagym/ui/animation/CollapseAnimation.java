/*
 * Animates a view's height from its measured height down to zero and then hides the view with
 * GONE.
 */
package velrato.android.virtuagym.ui.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class CollapseAnimation extends Animation {
    private final View view;
    private int initialHeight;

    public CollapseAnimation(View view) {
        this.view = view;
        initialHeight = view.getMeasuredHeight();
        // The duration is twice the height in dp, in milliseconds, with dp truncated first: 150 px
        // at density 1.5 gives 100 dp and 200 ms. A view not yet measured has height 0 and gets
        // duration 0.
        setDuration((int) (initialHeight / view.getContext().getResources().getDisplayMetrics().density) * 2);
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
        // At the end the view is hidden rather than left at height 0.
        if (interpolatedTime == 1) {
            view.setVisibility(View.GONE);
        } else {
            view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
            view.requestLayout();
        }
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
