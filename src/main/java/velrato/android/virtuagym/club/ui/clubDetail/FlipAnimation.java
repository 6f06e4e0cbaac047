/*
 * Rotates a view about its X axis through half a turn over 450 ms, either forward from 0 to 180
 * degrees or reversed from 180 to 0. Each frame writes rotationX on the view directly. When the
 * animation ends, the listener clears it from the target, and the last angle stays on the view.
 */
package velrato.android.virtuagym.club.ui.clubDetail;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class FlipAnimation extends Animation {

    private final View target;
    private final boolean reverse;

    public FlipAnimation(View target, boolean reverse) {
        this.target = target;
        this.reverse = reverse;

        setDuration(450);
        setFillAfter(true);

        setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(Animation animation) {
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                FlipAnimation.this.target.clearAnimation();
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
        // At interpolated time 0.25 the value is 45 degrees: rotation 45 forward, or 135 reversed.
        final float value = interpolatedTime * 180;
        final float rotation = reverse ? 180 - value : value;

        // This sets the view property, not the Transformation matrix, so the angle survives
        // clearAnimation at the end.
        target.setRotationX(rotation);
        target.requestLayout();
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
