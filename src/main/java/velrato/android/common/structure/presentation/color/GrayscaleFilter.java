package velrato.android.common.structure.presentation.color;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public final class GrayscaleFilter {

    /**
     * Create a grayscale color matrix filter that also slightly brightens the colors.
     *
     * @return A color filter to transform the picture to grayscale.
     */
    public static ColorMatrixColorFilter createGrayscaleFilter() {
        // Adds 10 to each of R, G and B on the 0–255 scale and leaves alpha unchanged.
        ColorMatrix brightnessMatrix = new ColorMatrix(
                new float[]{
                        1, 0, 0, 0, 10,
                        0, 1, 0, 0, 10,
                        0, 0, 1, 0, 10,
                        0, 0, 0, 1, 0});

        ColorMatrix saturationMatrix = new ColorMatrix();
        saturationMatrix.setSaturation(0);
        // postConcat applies desaturation first, then the brightness offset, so a gray of 100 ends
        // up at 110.
        saturationMatrix.postConcat(brightnessMatrix);

        return new ColorMatrixColorFilter(saturationMatrix);
    }

}
