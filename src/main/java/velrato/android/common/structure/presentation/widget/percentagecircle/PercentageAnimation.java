/*
 * Moves a PercentageCircle's fluid level linearly from one percentage to another while the
 * animation runs, updating its shown percentage as it goes.
 */
package velrato.android.common.structure.presentation.widget.percentagecircle;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Raises or lowers the fluid of a PercentageCircle from one percentage to another.
 */
final class PercentageAnimation extends Animation {

    private final PercentageCircle circle;
    /**
     * Kept as floats so the level can sit between whole percentages.
     */
    private final float from;
    private final float to;

    PercentageAnimation(PercentageCircle circle, int from, int to) {
        this.circle = circle;
        this.from = from;
        this.to = to;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // From 20 to 80, a time of 0.25 gives level 35 and 0.5 gives 50.
        float level = from + (to - from) * interpolatedTime;
        // The shown percentage is rounded, but the fluid level keeps the exact value.
        circle.percentage = Math.round(level);
        circle.setFluidLevel(level);
    }
}
