package velrato.android.common.structure.domain.conversion;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.units.LengthUnit;

/**
 * Converts lengths (height, waist, ...) between centimeters and inches.
 */
public final class HeightConverter {

    private static final float CENTIMETERS_PER_INCH = 2.54f;

    /**
     * @param unit the unit the value is in, as its initial ("cm" or "inch"); another unit is left
     *             as it is
     * @return the value in the user's length unit
     */
    public final float toUserUnit(float value, String unit) {
        boolean userMetric = BaseApplication.prefs.usesMetricLength();
        if (userMetric && LengthUnit.INCH.getInitial().equals(unit)) {
            return value * CENTIMETERS_PER_INCH;
        }
        if (!userMetric && LengthUnit.CM.getInitial().equals(unit)) {
            return value / CENTIMETERS_PER_INCH;
        }
        return value;
    }

    /**
     * @return the value, given in the user's length unit, in centimeters
     */
    public final float toCentimeters(float value) {
        return BaseApplication.prefs.usesMetricLength() ? value : value * CENTIMETERS_PER_INCH;
    }
}
