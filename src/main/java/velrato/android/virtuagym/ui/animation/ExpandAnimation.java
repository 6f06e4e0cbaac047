package velrato.android.virtuagym.ui.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Counterpart of CollapseAnimation: grows a view from zero to the height it measures at its
 * parent's width, then leaves it wrapping its content.
 */
public final class ExpandAnimation extends Animation {
    private final View view;
    private int targetHeight;

    public ExpandAnimation(View view) {
        this.view = view;
        int width = view.getParent() instanceof View ? ((View) view.getParent()).getWidth() : 0;
        view.measure(width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        targetHeight = view.getMeasuredHeight();
        // Starts from zero height, but visible, so the growth shows.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        // The same 2 ms per dp of height as CollapseAnimation.
        setDuration((int) (targetHeight / view.getContext().getResources().getDisplayMetrics().density) * 2);
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
        view.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT
                : (int) (targetHeight * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
