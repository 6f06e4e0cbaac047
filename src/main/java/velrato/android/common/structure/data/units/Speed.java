/*
 * Holds an immutable speed and its unit, with the value rounded to one decimal on construction.
 */
package velrato.android.common.structure.data.units;

import android.support.annotation.FloatRange;

import java.util.Locale;

/**
 * A speed has a value and a SpeedUnit.
 */
public final class Speed {

    public final float value;
    public final SpeedUnit unit;

    public Speed(@FloatRange(from = 0) float value, SpeedUnit unit) {
        // The English locale keeps a dot as the decimal separator so parseFloat accepts it, and
        // 12.34 becomes 12.3.
        this.value = Float.parseFloat(String.format(Locale.ENGLISH, "%.1f", value));
        this.unit = unit;
    }
}
