/*
 * Slides its child up as a scrolling sibling scrolls, keeping translationY between 0 and
 * -maxTranslation. Vertical nested scrolls are accepted, each scroll step shifts the child by the
 * consumed distance with clamping, and a fling animates it toward a target derived from the
 * velocity. maxTranslation is filled lazily on the first nested scroll and is then read by flings.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.view;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class ClientInfoBehavior extends CoordinatorLayout.Behavior<View> {

    private int scrollOffset = 0;
    private int headerOffset = 0;
    /**
     * Upward travel limit in pixels; 0 until the first onNestedScroll fills it.
     */
    private int maxTranslation = 0;

    public ClientInfoBehavior() {
        super();
    }

    public ClientInfoBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return super.layoutDependsOn(parent, child, dependency)
                || dependency instanceof ViewPager
                || dependency instanceof RecyclerView
                || dependency instanceof NestedScrollView;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {

        // Only the exact vertical flag matches; a mask that also carries the horizontal bit goes
        // to the base behavior instead.
        if (nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL) {
            return true;
        }

        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // The view can slide up by at most 96dp, converted to pixels once.
        if (maxTranslation == 0) {
            // At density 3.0: 96 * 3 + 0.5 = 288.5, truncated to 288 px.
            maxTranslation = (int) ((96 * child.getContext().getResources().getDisplayMetrics().density) + 0.5);
        }

        scrollOffset += dyConsumed;

        // Positive dy moves the child up: from -100 with dyConsumed 50 the target is -150, inside
        // [-288, 0] at density 3.0, so it is applied; a target beyond either bound is clamped to
        // that bound.
        float toTranslationY = child.getTranslationY() - dyConsumed;
        if (toTranslationY >= -maxTranslation && toTranslationY <= 0) {
            child.setTranslationY(toTranslationY);
        } else if (toTranslationY > 0) {
            child.setTranslationY(0);
        } else if (toTranslationY < -maxTranslation) {
            child.setTranslationY(-maxTranslation);
        }
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY, boolean consumed) {
        // Faster flings animate quicker, capped at 300 ms.
        int newVelocity = (int) Math.min(600000.0F / Math.abs(velocityY), 300);
        // The target moves by an eighth of the velocity, e.g. 500 px up at 4000; the checks below
        // send an out-of-range target to the nearest bound, and their ranges are disjoint so only
        // one animation starts.
        float toTranslationY = child.getTranslationY() - (velocityY / 8);
        if (toTranslationY >= -maxTranslation && toTranslationY <= 0) {
            animateTranslation(child, toTranslationY, newVelocity);
        }

        if (toTranslationY > 0) {
            animateTranslation(child, 0, (newVelocity));
        } else if (toTranslationY < -maxTranslation) {
            animateTranslation(child, -maxTranslation, (newVelocity));
        }

        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    /**
     * newVelocity serves as the duration in milliseconds.
     */
    private static void animateTranslation(View child, float toTranslationY, int newVelocity) {
        child.animate().translationY(toTranslationY)
                .setDuration(newVelocity)
                .setInterpolator(new DecelerateInterpolator());
    }
}
