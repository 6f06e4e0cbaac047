package velrato.android.common.structure.data.units;

import android.support.annotation.FloatRange;

import java.util.Locale;

/**
 * A distance has a value and a DistanceUnit.
 */
public final class Distance {

    public final float value;
    public final DistanceUnit unit;

    /**
     * Formatting with Locale.ENGLISH gives a dot separator that parseFloat accepts. For example,
     * 2.46 is stored as 2.5.
     */
    public Distance(@FloatRange(from = 0) float value, DistanceUnit unit) {
        //Round to max 1 decimal
        this.value = Float.parseFloat(String.format(Locale.ENGLISH, "%.1f", value));
        this.unit = unit;
    }

    public final float getValue() {
        return value;
    }
}
