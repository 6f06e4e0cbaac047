package velrato.android.common.structure.presentation.color;

import android.support.annotation.IntRange;
import android.support.v4.graphics.ColorUtils;

public final class ColorAlpha {

    /**
     * Helper function for setting an alpha percentage for a color.
     *
     * @param color The color for which the alpha needs to be set.
     * @param percentage The alpha percentage, from 0 to 100.
     *
     * @return The color with the alpha set according to the specified percentage.
     */
    public static int withAlphaPercent(int color, @IntRange(from=0, to=100) int percentage) {
        // Maps 0–100 onto 0–255, where 100 gives 255 and 40 gives 102. Out-of-range percentages
        // are not clamped here.
        return ColorUtils.setAlphaComponent(color, Math.round(percentage * 2.55f));
    }
}
