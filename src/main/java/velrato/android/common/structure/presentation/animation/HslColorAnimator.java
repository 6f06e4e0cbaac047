/*
 * Animation update listener that converts two ARGB colors to HSL once, when it is constructed. On
 * each frame it writes an interpolated value into currentHsl, which subclasses can read. Hue and
 * saturation are held at one end: the start color's when fromStart is true, otherwise the end
 * color's. Only lightness moves with the animated fraction.
 */
package velrato.android.common.structure.presentation.animation;

import android.animation.ValueAnimator;
import android.support.v4.graphics.ColorUtils;

/**
 * A custom update listener that animates between two HSL colors.
 */
public class HslColorAnimator implements ValueAnimator.AnimatorUpdateListener {

    private boolean fromStart;
    private float[] startHsl;
    private float[] endHsl;
    protected float[] currentHsl;

    /**
     * With this constructor fromStart stays false, so hue and saturation come from the end color.
     */
    public HslColorAnimator(int startColor, int endColor) {
        initColors(startColor, endColor);
    }

    public HslColorAnimator(int startColor, int endColor, boolean fromStart) {
        initColors(startColor, endColor);
        this.fromStart = fromStart;
    }

    private void initColors(int startColor, int endColor) {
        startHsl = new float[3];
        endHsl = new float[3];
        ColorUtils.colorToHSL(startColor, getStartHsl());
        ColorUtils.colorToHSL(endColor, endHsl);
        currentHsl = new float[3];
    }

    public float[] getStartHsl() {
        return startHsl;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (fromStart) {
            currentHsl[0] = getStartHsl()[0];
            currentHsl[1] = getStartHsl()[1];
        } else {
            currentHsl[0] = endHsl[0];
            currentHsl[1] = endHsl[1];
        }
        // Linear interpolation of lightness: a start of 0.2, an end of 0.8 and a fraction of 0.5
        // give 0.2 + 0.6 * 0.5 = 0.5.
        currentHsl[2] = getStartHsl()[2] + ((endHsl[2] - getStartHsl()[2]) * animation.getAnimatedFraction());
    }
}
