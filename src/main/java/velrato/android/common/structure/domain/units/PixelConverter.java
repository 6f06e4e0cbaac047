/*
 * Converts a dp size to whole pixels by multiplying by the display density and adding 0.5 before
 * truncating; 10 at density 2.5 gives 25.
 */
package velrato.android.common.structure.domain.units;

import velrato.android.common.structure.presentation.resource.ResourceProvider;

public final class PixelConverter {
    public ResourceProvider contextProvider;

    public final int toPixels(float f) {
        return (int) ((contextProvider.getResources().getDisplayMetrics().density * f) + 0.5);
    }
}
